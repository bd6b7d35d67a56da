/*
 * Shows one toggle row per week day for the disturb cycle and writes each toggle straight into a
 * shared boolean array. The array arrives through a sticky WeekCycleEvent. That event is delivered
 * while initView registers with the event bus, so the array is set before the list is built. Each
 * WeekCycle pairs a week_day name with the array entry at the same index.
 */
package com.renneza.echo.ui.mine

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renneza.echo.R
import com.renneza.echo.core.bean.WeekCycle
import com.renneza.echo.core.event.WeekCycleEvent
import com.renneza.echo.core.manager.UserSettingManager
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.mine.adapter.CycleSelectAdapter
import com.renneza.echo.utils.EventBusUtils
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

/**
 * 星期周期选择
 *
 */
class CycleSelectActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: CycleSelectAdapter

    private lateinit var mWeekCycleList: List<WeekCycle>

    private var disturbCycleTimeList: BooleanArray? = null

    @Inject lateinit var mUserSettingManager: UserSettingManager

    override fun getLayoutId(): Int {
        return R.layout.activity_cycle_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registering must come first: onWeekDayChanged then assigns disturbCycleTimeList from the
        // sticky event, and the next lines read it.
        EventBusUtils.register(this)

        //初始化toolbar
        setCenterTitle(R.string.week_cycle)

        val week = resources.getStringArray(R.array.week_day)

        // The array length sets the row count, so week_day needs at least that many names. With no
        // sticky event posted, the !! throws.
        val size = disturbCycleTimeList!!.size
        val list = ArrayList<WeekCycle>(size)
        for (i in 0 until size) {
            list.add(WeekCycle(week[i], disturbCycleTimeList!![i]))
        }
        mWeekCycleList = list

        mAdapter = CycleSelectAdapter(mWeekCycleList)
        mAdapter.setOnItemClickListener(this)

        mRecyclerView.layoutManager = LinearLayoutManager(this)

        mRecyclerView.adapter = mAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is flipped first, then copied into the array at the same position. Only that
        // row is rebound.
        mAdapter.data[position].isSelected = !mAdapter.data[position].isSelected

        disturbCycleTimeList!![position] = mAdapter.data[position].isSelected
        mAdapter.notifyItemChanged(position)
    }

    @Subscribe(sticky = true)
    fun onWeekDayChanged(event: WeekCycleEvent) {
        // Keeps the event's array itself, not a copy, so the toggles made here change that same
        // array object.
        disturbCycleTimeList = event.disturbCycleTimeList
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters in onDestroy to balance the registration made in initView.
        EventBusUtils.unregister(this)
    }

    override fun onBackPressed() {
        // Back always reports RESULT_OK, set before the base handling finishes the screen. The
        // selections travel through the shared array, not through a result intent.
        setOk()
        super.onBackPressed()
    }

    private fun setOk() {
        setResult(Activity.RESULT_OK)
    }
}
