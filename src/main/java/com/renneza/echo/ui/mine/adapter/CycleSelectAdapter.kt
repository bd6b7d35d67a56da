/*
 * Binds each WeekCycle to an item_week_cycle row. The row shows the item's day text, and the
 * selection mark is visible only when the item's isSelected flag is true.
 */
package com.renneza.echo.ui.mine.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneza.echo.R
import com.renneza.echo.core.bean.WeekCycle

class CycleSelectAdapter(data:List<WeekCycle>) : BaseQuickAdapter<WeekCycle, BaseViewHolder>(
    R.layout.item_week_cycle,data) {

    override fun convert(helper: BaseViewHolder, item: WeekCycle) {
        helper.setText(R.id.ring_name_tv, item.dayOfWeek)
        val ringSelectIv = helper.getView<ImageView>(R.id.ring_select_iv)
        // Both branches are set because a recycled holder keeps the previous row's visibility.
        ringSelectIv.visibility = if (item.isSelected) View.VISIBLE else View.GONE

    }

}
