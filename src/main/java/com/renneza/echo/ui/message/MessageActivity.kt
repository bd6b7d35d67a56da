/*
 * Shows the user's push messages: rows stored in the local Realm database appear first, then a
 * server request fetches messages, stores them and puts them at the top of the list. mPushInfoList
 * is handed to MessageAdapter, and the activity removes rows from it directly and then sends a
 * notify call. Pull-to-refresh repeats the remote fetch. After a successful fetch, the response's
 * newTime is saved as the pushTime for the next request. Child clicks in a row either delete that
 * message from Realm and from the list, or open it on a Google or GaoDe map screen, chosen by a
 * stored preference.
 */
package com.renneza.echo.ui.message

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.renneza.echo.R
import com.renneza.echo.core.bean.PushContent
import com.renneza.echo.core.bean.PushInfo
import com.renneza.echo.core.manager.UserSettingManager
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.network.resp.MessageListResponse
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.map.GaoDeActivity
import com.renneza.echo.ui.map.GoogleMapActivity
import com.renneza.echo.utils.RxUtils
import com.google.gson.Gson

import io.realm.Realm
import io.realm.Sort
import io.realm.kotlin.deleteFromRealm

import javax.inject.Inject

class MessageActivity : BaseActivity(), BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    /**
     * onItemChildClick reads and removes entries by adapter position in this list, so it must stay
     * the list the adapter shows.
     */
    val mPushInfoList: MutableList<PushInfo> = mutableListOf()
    lateinit var mMessageAdapter: MessageAdapter
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mUserSettingManager: UserSettingManager

    override fun initView(savedInstanceState: Bundle?) {

        setCenterTitle(R.string.message_title)

        // MessageAdapter.convert registers the delete and content views for child clicks, and
        // those clicks are routed to onItemChildClick here.
        mMessageAdapter = MessageAdapter(mPushInfoList).apply {
            onItemChildClickListener = this@MessageActivity
        }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mMessageAdapter
        mSwipeRefreshLayout.setOnRefreshListener { loadDataFromRemote() }

        // Local rows are added before the remote request starts, so stored messages show while the
        // network call is running.
        loadDataFromLocal()
        loadDataFromRemote()
    }

    private fun loadDataFromLocal() {
        Realm.getDefaultInstance().where(PushInfo::class.java)
                .sort("addTime", Sort.DESCENDING)
               .findAll()
              .let {
                 mMessageAdapter.addData(it)
            }

    }

    private fun loadDataFromRemote() {
        // Needs a logged-in user, because the !! throws if user() returns null.
        val userId = mUserManager.user()!!.userId.toString()
        val userSetting = mUserSettingManager.loadUserSetting(userId)
        // The saved pushTime is sent with the request, and it is replaced only after a successful
        // response.
        mApiService.messageList(userSetting.pushTime)
                .compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<MessageListResponse>(this) {

                    override fun onStart() {
                        // This request shows the swipe refresh indicator instead of the progress
                        // display.
                        setShowProgress(false)
                        mSwipeRefreshLayout.isRefreshing = true
                        super.onStart()
                    }

                    override fun onSuccess(t: MessageListResponse?, msg: String?) {
                        t?.let { it ->
                            it.pushAppList?.forEach {
                                // content holds a JSON string that is parsed into PushContent.
                                // MessageAdapter reads that object for the avatar URL.
                                it.pushContent = mGson.fromJson(it.content, PushContent::class.java)
                            }
                            Realm.getDefaultInstance().executeTransaction { realm ->
                                it.pushAppList
                                        ?.filter {
                                            // Messages with a null or empty title are dropped
                                            // before they are stored or shown.
                                            it.title.isNullOrEmpty().not()
                                        }
                                        ?.let {
                                            realm.insertOrUpdate(it)
                                            realm.close()
                                            // On top and newest first, as the stored ones are listed.
                                            mMessageAdapter.addData(0, it.sortedByDescending { message -> message.addTime })
                                        }
                            }
                            // The time is updated only when the response body is non-null, so a
                            // null body keeps the old pushTime for the next request.
                            userSetting.pushTime = it.newTime
                            mUserSettingManager.saveUserSetting(userId)
                        }

                    }

                    override fun onFinish(hasError: Boolean) {
                        super.onFinish(hasError)
                        // The indicator is cleared whether or not hasError is set.
                        mSwipeRefreshLayout.isRefreshing = false
                    }

                })
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.message_delete_tv -> {
                // The stored row is matched by addTime, so when two rows share an addTime, the
                // first one found is deleted.
                Realm.getDefaultInstance().executeTransaction {
                    val pushInfo = it.where(PushInfo::class.java)
                            .equalTo("addTime", mPushInfoList[position].addTime)
                            .findFirst()
                    pushInfo?.deleteFromRealm()
                    it.close()
                }
                // The row is removed from the shared list and notified by position, without
                // reloading the list.
                mPushInfoList.removeAt(position)
                mMessageAdapter.notifyItemRemoved(position)
            }

            R.id.content -> {
                // The preference defaults to true, so Google Maps is used until use_google_map is
                // stored as false.
                if (getSharedPreferences("map_type",Context.MODE_PRIVATE)
                                .getBoolean("use_google_map",true)){
                    GoogleMapActivity.startActivity(this, mPushInfoList[position])
                }else{
                    GaoDeActivity.startActivity(this, mPushInfoList[position])
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_message
}
