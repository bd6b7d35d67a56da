/*
 * Binds each DeviceInfo to a list row by putting its device name in the text view and loading its
 * head image rounded, with a default head as the fallback.
 */
package com.renneza.echo.ui.dialog.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneza.echo.R
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.utils.ImageUtil

class AlarmDeviceListAdapter(data: MutableList<DeviceInfo>) : BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.item_alarm_device, data) {

    override fun convert(helper: BaseViewHolder, item: DeviceInfo) {
        val headImg = helper.getView<ImageView>(R.id.device_head_iv)
        // Clicks on the stop view go to the adapter's item-child click listener, so the host
        // handles them by row position.
        helper.addOnClickListener(R.id.stop_alarm_tv).setText(R.id.device_name_tv, item.deviceName)
        ImageUtil.loadRoundImage(mContext, headImg, item.headImgUrl, R.mipmap.ic_user_default_head)
    }
}
