/*
 * Lists alarm ringtones so the user can pick one and preview it through event-bus events. The list
 * and starting index arrive in a sticky AlarmRingChangedEvent posted before this page opens, and
 * registering in initView delivers it before the adapter is built. Taps move the selection and
 * post stop then play events. Closing the page posts a stop, and back returns the chosen index.
 */
package com.renneza.echo.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.renneza.echo.R
import com.renneza.echo.core.AppExtra
import com.renneza.echo.core.bean.Ring
import com.renneza.echo.core.event.AlarmRingChangedEvent
import com.renneza.echo.core.event.RingEvent
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.mine.adapter.RingSelectAdapter
import com.renneza.echo.utils.EventBusUtils

import org.greenrobot.eventbus.Subscribe

/**
 * 警报铃声选择页
 */
class RingSelectActivity : BaseActivity(), BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView
    /**
     * Stays 0 unless the sticky event supplies an index.
     */
    private var mRingSelectIndex: Int = 0//警报铃声选中下标
    private var mRingPathList: List<Ring>? = null   //闹钟铃声[Ring]列表

    lateinit var mRingSelectAdapter: RingSelectAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_ring_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBusUtils.register(this)
        setCenterTitle(R.string.warning_ring)
        //RecyclerView
        mRingSelectAdapter = RingSelectAdapter(mRingPathList!!, mRingSelectIndex)
        mRingSelectAdapter.setOnItemChildClickListener(this)
        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context)
        mRecyclerView.adapter = mRingSelectAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stop event ends any preview started by a tap once the page closes.
        EventBusUtils.post(RingEvent(false, null, false))
        EventBusUtils.unregister(this)
    }

    override fun onBackPressed() {
        //返回跳转页面, 存储选择的闹钟铃声的选中下标
        val intent = Intent()
        // The result carries the adapter's index. super.onBackPressed is not called, so finish
        // closes the page.
        intent.putExtra(AppExtra.EXTRA_RING_SELECT_INDEX, mRingSelectAdapter.mSelectedIndex)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 接收铃声列表和选中下标
     */
    @Subscribe(sticky = true)
    fun onRingPathChanged(event: AlarmRingChangedEvent) {
        mRingPathList = event.ringPathList
        mRingSelectIndex = event.ringSelectIndex
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.content -> {
                //当前的选中item下标
                val selectedIndex = mRingSelectAdapter.mSelectedIndex
                if (selectedIndex != position) {
                    //将之前选中的置false
                    mRingSelectAdapter.mSelectedIndex = position
                    //保存当前选中的index
                    mRingSelectIndex = position
                }
                // Both rows are redrawn even when they are the same row. For example, with row 2
                // selected, tapping row 5 refreshes rows 2 and 5 and plays ring 5, while tapping
                // row 2 again restarts ring 2.
                mRingSelectAdapter.notifyItemChanged(selectedIndex)
                mRingSelectAdapter.notifyItemChanged(position)

                //停止原来播放的
                EventBusUtils.post(RingEvent(false, null, false))
                //播放当前position的铃声
                val path = mRingPathList!![position].path   //新的铃声路径
                EventBusUtils.post(RingEvent(true, path, false))
            }
        }
    }
}
