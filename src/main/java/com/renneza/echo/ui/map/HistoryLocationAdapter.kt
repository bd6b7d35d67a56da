/*
 * Binds each HistoryLocation to an item_history_location row, showing its creation time,
 * coordinates and address.
 */
package com.renneza.echo.ui.map

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneza.echo.R
import com.renneza.echo.core.bean.HistoryLocation
import com.renneza.echo.utils.DateStampUtils

class HistoryLocationAdapter(data: List<HistoryLocation>) : BaseQuickAdapter<HistoryLocation, BaseViewHolder>(R.layout.item_history_location, data) {

    /**
     * createTime is converted with toLong for formatting. The flag and image are hidden and only
     * divider1 is shown, which leaves the current-position flag to the header that
     * HistoryLocationActivity builds from the same layout.
     */
    override fun convert(helper: BaseViewHolder, item: HistoryLocation) {
        val time = item.createTime
        val latitude = item.latitude
        val longitude = item.longitude
        val address = item.address

        helper.setText(R.id.history_time_tv, DateStampUtils.formatGMTUnixTime(time.toLong()))
        helper.setText(R.id.history_latitude_tv, latitude.toString())
                .setText(R.id.history_longtitude_tv, longitude.toString())
                .setText(R.id.history_address_tv, address)
                .setVisible(R.id.divider2, false)
                .setVisible(R.id.divider1, true).setVisible(R.id.history_flag_tv, false)
                .setVisible(R.id.imageView, false)
    }
}
