/*
 * Lists stored HistoryLocation records, newest first, and lets the user pick one. When the current
 * device has info, a header row shows its disconnect position, and tapping that row only closes
 * the screen. The Realm query fills mHistoryLocationList, which backs HistoryLocationAdapter; each
 * emission replaces the list's contents and redraws it. Tapping a record row posts a
 * HistoryLocationEvent with that record through EventBusUtils and then finishes, so whatever
 * listens for the event receives the choice.
 */
package com.renneza.echo.ui.map

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.renneza.echo.R
import com.renneza.echo.core.bean.HistoryLocation
import com.renneza.echo.core.event.HistoryLocationEvent
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.base.DeviceController
import com.renneza.echo.utils.DateStampUtils
import com.renneza.echo.utils.EventBusUtils

import cn.nekocode.rxlifecycle.LifecycleEvent
import cn.nekocode.rxlifecycle.RxLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import io.realm.rx.CollectionChange

import java.util.ArrayList

import javax.inject.Inject

class HistoryLocationActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {


    @Inject
    lateinit var mDeviceController: DeviceController

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    /**
     * The adapter is built over this list. The list is changed only in the Realm callback, and
     * each change is followed by notifyDataSetChanged.
     */
    private val mHistoryLocationList: MutableList<HistoryLocation> = ArrayList()
    private var mHistoryLocationAdapter: HistoryLocationAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_history_location
    }

    override fun initView(savedInstanceState: Bundle?) {
        setCenterTitle(R.string.navigation)

        mHistoryLocationAdapter = HistoryLocationAdapter(mHistoryLocationList)
        mHistoryLocationAdapter!!.setOnItemClickListener(this)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mHistoryLocationAdapter

        // Without current device info no header is added, and the list holds only stored records.
        val deviceInfo = mDeviceController.currentDeviceInfo

        if (null != deviceInfo) {
            // 当前设备的断开位置作为列表头
            val headerView = View.inflate(this, R.layout.item_history_location, null)
            // Unlike record rows, the header posts no event, so leaving through it selects
            // nothing.
            headerView.setOnClickListener {
                finish()
            }
            val timeTv = headerView.findViewById<TextView>(R.id.history_time_tv)
            val currentTv = headerView.findViewById<TextView>(R.id.history_flag_tv)
            val addressTv = headerView.findViewById<TextView>(R.id.history_address_tv)
            val latitudeTv = headerView.findViewById<TextView>(R.id.history_latitude_tv)
            val longtitudeTv = headerView.findViewById<TextView>(R.id.history_longtitude_tv)
            val divider1 = headerView.findViewById<View>(R.id.divider1)
            val divider2 = headerView.findViewById<View>(R.id.divider2)

            timeTv.text = DateStampUtils.formatGMTUnixTime(deviceInfo.breakTime)
            addressTv.text = deviceInfo.disconnectAddress
            addressTv.setTypeface(null, Typeface.BOLD)
            latitudeTv.text = deviceInfo.latitude.toString()
            longtitudeTv.text = deviceInfo.longitude.toString()
            // The header shows the current flag and the first divider and hides the second. Record
            // rows use the same dividers but hide the flag, so the flag marks only the header as
            // the current position.
            currentTv.visibility = View.VISIBLE
            divider2.visibility = View.GONE
            divider1.visibility = View.VISIBLE
            mHistoryLocationAdapter!!.addHeaderView(headerView)
        }

        // Only doFinally on the stream below closes this instance, so the realm stays open for as
        // long as the list is observed.
        val realm = Realm.getDefaultInstance()
        // Sorting createTime in descending order puts the newest record at index 0.
        val query = realm.where(HistoryLocation::class.java).sort("createTime", Sort.DESCENDING)
        // findAllAsync emits once the query loads and again on every change to the table, until
        // the screen is destroyed; then the realm is closed. Emissions are observed on the main
        // thread because the adapter is updated inside the callback.
        query.findAllAsync().asChangesetObservable().doFinally { realm.close() }
                .compose(RxLifecycle.bind(this).disposeObservableWhen(LifecycleEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<CollectionChange<RealmResults<HistoryLocation>>> {
            override fun accept(historyLocationCollectionChange: CollectionChange<RealmResults<HistoryLocation>>) {

                if (null != mHistoryLocationAdapter) {
                    // Each emission is the whole result, so the list is refilled, not appended to.
                    mHistoryLocationList.clear()
                    mHistoryLocationList.addAll(historyLocationCollectionChange.getCollection())
                    mHistoryLocationAdapter!!.notifyDataSetChanged()
                }
            }
        })

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes mHistoryLocationList directly. The event is posted before finish, so
        // the record is delivered as the screen closes.
        EventBusUtils.post(HistoryLocationEvent(mHistoryLocationList[position]))
        finish()
    }
}
