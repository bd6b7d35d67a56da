/*
 * Binds Ring items to swipeable rows and marks one row as selected by its adapter position. The
 * delete label and the row content are registered as child-click targets. A right swipe is allowed
 * only for rings whose path is null or outside the built-in default folder. mSelectedIndex is
 * public, so setting it and refreshing rows moves the mark.
 */
package com.renneza.echo.ui.mine.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneza.echo.R
import com.renneza.echo.core.AppConfig
import com.renneza.echo.core.bean.Ring
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout

class RingSelectAdapter(data:List<Ring>,selectIndex:Int) : BaseQuickAdapter<Ring, BaseViewHolder>(
    R.layout.item_ring_list_view,data) {

    /**
     * Adapter position of the row that shows the selection mark, seeded from selectIndex. A value
     * of -1, or one past the last row, marks no row.
     */
    var mSelectedIndex: Int= 0

    init {
        mSelectedIndex = selectIndex
    }

    override fun convert(helper: BaseViewHolder, item: Ring) {
        helper.addOnClickListener(R.id.delete_ring_tv)
        helper.addOnClickListener(R.id.content)
        helper.setText(R.id.ring_name_tv,item.name)
        val easySwipeMenuLayout = helper.getView<EasySwipeMenuLayout>(R.id.easy_swipe_menu_layout)
        val ringSelectIv = helper.getView<ImageView>(R.id.ring_select_iv)
        // The check uses the holder's position, not the item, so selectIndex 2 marks the third
        // bound row.
        ringSelectIv.visibility = if (helper.adapterPosition == mSelectedIndex)
            View.VISIBLE else View.GONE
        // Built-in default rings cannot be swiped to delete
        easySwipeMenuLayout.setCanRightSwipe(
            item.path == null || !item.path!!
                .startsWith(AppConfig.DEFAULT_RING_PATH))
    }

}
