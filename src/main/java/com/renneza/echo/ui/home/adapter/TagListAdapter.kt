/*
 * Backs a pinned-header list with two sections. Section 0 shows bound devices from mBoundList,
 * with their connection state and swipe actions to unbind or report loss. Section 1 shows
 * discovered devices from mSearchDeviceList, which can only be tapped to bind. Row and header
 * views are recycled through holder objects kept in each view's tag. Every user action goes to the
 * single OnItemClickListener, and taps do nothing until one is set. The header refresh icon
 * becomes the target of the shared rotation animator only when it is tapped.
 */
package com.renneza.echo.ui.home.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.renneza.echo.R
import com.renneza.echo.core.api.TypeContract
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.ui.base.DeviceController
import com.renneza.echo.ui.view.SwipeItemLayout
import com.renneza.echo.ui.view.pinnedheadlistview.SectionedBaseAdapter
import com.renneza.echo.utils.ImageUtil

/**
 * Both lists are stored as passed, so changes the caller makes to them show up the next time rows
 * are built.
 */
class TagListAdapter(private var mContext: Context?, private var mBoundList: MutableList<DeviceInfo>, private var mSearchDeviceList: MutableList<DeviceInfo>, // 用来获取手表连接状态
                     private val mDeviceController: DeviceController) : SectionedBaseAdapter() {

    private var mOnItemClickListener: OnItemClickListener? = null

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * One animator is shared by every header. It is configured once in init and gets its target
     * when a refresh icon is tapped.
     */
    private val mRotationAnimator = ObjectAnimator()

    init {
        mRotationAnimator.propertyName = "rotation"
        mRotationAnimator.setFloatValues(0f, 360f)
        // Spins from 0 to 360 degrees every 800 ms and restarts from 0 endlessly until cancelled.
        mRotationAnimator.duration = 800
        mRotationAnimator.repeatCount = ObjectAnimator.INFINITE
        mRotationAnimator.repeatMode = ObjectAnimator.RESTART
    }

    override fun getSectionCount(): Int {
        // Both sections are always reported, even when their list is empty.
        return 2
    }

    /**
     * Any section index other than 0 or 1 counts as empty.
     */
    override fun getCountForSection(section: Int): Int {
        return when (section) {
            0 -> mBoundList.size
            1 -> mSearchDeviceList.size
            else -> 0
        }
    }

    /**
     * Unlike getCountForSection, every section other than 0 reads the search list. A position
     * outside the list throws IndexOutOfBoundsException.
     */
    override fun getItem(section: Int, position: Int): DeviceInfo? {
        return when (section) {
            0 -> mBoundList[position]
            else -> mSearchDeviceList[position]
        }
    }

    override fun getItemId(section: Int, position: Int): Long {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0
    }

    override fun getItemView(section: Int, position: Int, convertView: View?, parent: ViewGroup?): View {
        val rootView: View
        val holder: ChildViewHolder
        // A recycled view must carry a ChildViewHolder tag, or the cast below fails.
        if (null == convertView) {
            rootView = mInflater.inflate(R.layout.item_tag_list_content, parent, false)
            holder = ChildViewHolder(rootView)
            rootView.tag = holder
        } else {
            rootView = convertView
            holder = convertView.tag as ChildViewHolder
        }

        // 分割线
        holder.mView.visibility = if (0 == section && position == getCountForSection(section) - 1) View.VISIBLE else View.GONE
        // The divider shows only under the last bound row: with 3 bound devices, only position 2
        // shows it. Search rows hide the status text.
        holder.mStatusTv.visibility = if (0 == section) View.VISIBLE else View.GONE
        if (0 == section) { // 已绑定设备列表
            val deviceStatusDto = mBoundList[position]
            // A null deviceMac throws here. The connection state is read when the row is drawn,
            // and the click handlers below pass that captured value.
            val isDeviceConnected = mDeviceController.isDeviceConnected(deviceStatusDto.deviceMac!!)
            val status = if (isDeviceConnected) mContext?.getString(R.string.connected) else mContext?.getString(R.string.disconnected)
            ImageUtil.loadRoundImage(mContext, holder.mImgIv, deviceStatusDto.headImgUrl)
            holder.mNameTv.text = deviceStatusDto.deviceName
            holder.mStatusTv.text = status
            holder.mStatusTv.isSelected = isDeviceConnected

            // Exact, case-sensitive match: a NO_LOSS device offers reporting loss, and any other
            // status offers cancelling it.
            holder.mLossTv.text = if (deviceStatusDto.status.equals(TypeContract.DeviceLossStatus.NO_LOSS, ignoreCase = false)) mContext?.getString(R.string.list_loss) else mContext?.getString(R.string.list_cancel_loss)
            // 滑动开
            holder.mSwipeItemLayout.setSwipeEnable(true)
            // Handlers are reassigned on every bind so a recycled view does not keep the device
            // captured for an earlier row.
            holder.mSwipeItemLayout.setOnClickListener {
                if (holder.mSwipeItemLayout.isOpen) { // 如果滑动是开启状态，点击蒙层关闭操作菜单
                    holder.mSwipeItemLayout.close()
                } else if (null != mOnItemClickListener) {
                    mOnItemClickListener!!.onBoundDeviceClick(section, position, deviceStatusDto, isDeviceConnected)
                }
            }
            holder.mUnbindTv.setOnClickListener {
                mOnItemClickListener?.onUnbind(section, position, deviceStatusDto, isDeviceConnected)
            }
            holder.mLossTv.setOnClickListener {
                // Re-checks the same captured object at click time, so the chosen callback matches
                // the label set above.
                if (deviceStatusDto.status.equals(TypeContract.DeviceLossStatus.NO_LOSS, ignoreCase = false)) {
                    mOnItemClickListener?.onLoss(section, position, deviceStatusDto, isDeviceConnected)
                } else {
                    mOnItemClickListener?.onCancelLoss(section, position, deviceStatusDto, isDeviceConnected)
                }
            }
        } else {
            val deviceDto = mSearchDeviceList[position]
            var deviceName = deviceDto.deviceName
            // A null or empty name falls back to a fixed label.
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "Unknown Device"
            }
            holder.mNameTv.text = deviceName
            // 滑动关
            holder.mSwipeItemLayout.setSwipeEnable(false)
            // With swipe disabled, search rows cannot reach the unbind and loss actions, and they
            // always show the launcher icon.
            holder.mImgIv.setImageResource(R.mipmap.ic_launcher)
            holder.mSwipeItemLayout.setOnClickListener {
                if (null != mOnItemClickListener) {
                    // Search rows always report the device as not connected.
                    mOnItemClickListener!!.onBind(section, position, deviceDto, false)
                }
            }
        }
        return rootView
    }

    override fun getSectionHeaderView(section: Int, convertView: View?, parent: ViewGroup?): View {
        val rootView: View
        val holder: GroupViewHolder
        // A recycled header must carry a GroupViewHolder tag.
        if (null == convertView) {
            rootView = mInflater.inflate(R.layout.item_tag_list_header, parent, false)
            holder = GroupViewHolder(rootView)
            rootView.tag = holder
        } else {
            rootView = convertView
            holder = convertView.tag as GroupViewHolder
        }

        holder.mHeadNameTv.text = mContext?.resources?.getString(if (0 == section) R.string.list_binded_device else R.string.list_search_device)
        // INVISIBLE rather than GONE keeps the icon's space in the bound section's header.
        holder.mRefreshIv.visibility = if (0 == section) View.INVISIBLE else View.VISIBLE
        holder.mRefreshIv.setOnClickListener {
            // Retargets before notifying the listener, so a startSearchAnimation call made inside
            // onSearchClick spins this icon.
            mRotationAnimator.target = holder.mRefreshIv
            mOnItemClickListener?.onSearchClick()
        }
        return rootView
    }

    /**
     * 开始扫描动画
     */
    fun startSearchAnimation() {
        // Cancelling a running rotation first makes every call start again from 0 degrees.
        if (mRotationAnimator.isRunning) {
            stopSearchAnimation()
        }

        mRotationAnimator.start()
    }

    /**
     * 结束扫描动画
     */
    fun stopSearchAnimation() {
        // Cancel stops the icon at whatever angle it had reached rather than snapping back.
        mRotationAnimator.cancel()
    }

    /**
     * 子条目viewHolder
     */
    private inner class ChildViewHolder(itemView: View) {
        var mSwipeItemLayout: SwipeItemLayout
        var mView: View
        var mImgIv: ImageView
        // 解绑
        var mUnbindTv: TextView
        // 挂失
        var mLossTv: TextView
        var mNameTv: TextView
        var mStatusTv: TextView

        /**
         * Each child view is looked up once per inflated row, so rebinding a recycled row skips
         * these lookups.
         */
        init {
            mSwipeItemLayout = itemView.findViewById(R.id.swipe_item_layout)
            mView = itemView.findViewById(R.id.view)
            mImgIv = itemView.findViewById(R.id.device_img_iv)
            mUnbindTv = itemView.findViewById(R.id.unbind_tv)
            mLossTv = itemView.findViewById(R.id.lost_tv)
            mNameTv = itemView.findViewById(R.id.device_name_tv)
            mStatusTv = itemView.findViewById(R.id.device_status_tv)
        }
    }

    private inner class GroupViewHolder(itemView: View) {
        var mHeadNameTv: TextView
        var mRefreshIv: ImageView

        init {
            // Looks up the title and refresh icon once per inflated header.
            mHeadNameTv = itemView.findViewById(R.id.head_name_tv)
            mRefreshIv = itemView.findViewById(R.id.refresh_iv)
        }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * 监听接口
     */
    interface OnItemClickListener {

        /*** 绑定& 未绑定列表点击*/
        fun onBind(section: Int, position: Int, deviceInfo: DeviceInfo, isConnected: Boolean)

        /*** 已绑定列表点击*/
        fun onBoundDeviceClick(section: Int, position: Int, deviceInfo: DeviceInfo, isConnected: Boolean)

        /*** 挂失*/
        fun onLoss(section: Int, position: Int, deviceInfo: DeviceInfo, isConnected: Boolean)

        /*** 取消挂失*/
        fun onCancelLoss(section: Int, position: Int, deviceInfo: DeviceInfo, isConnected: Boolean)

        /*** 解绑操作*/
        fun onUnbind(section: Int, position: Int, deviceInfo: DeviceInfo, isConnected: Boolean)

        /*** 搜索列表点击*/
        fun onSearchClick()
    }
}
