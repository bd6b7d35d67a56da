/*
 * Binds each media file path to a square grid cell, marking .mp4 paths as videos with a duration
 * label and every other path as an image. The cell size is computed once from the screen width and
 * the divider size, and the tag set on each cell is what AlbumActivity's click listener reads.
 */
package com.renneza.echo.ui.media.album

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneza.echo.R
import com.renneza.echo.utils.DateStampUtils
import com.renneza.echo.utils.ImageUtil
import java.io.File

class AlbumAdapter(context: Context, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_album, data) {

    private val mItemWidth: Int

    companion object {
        const val TYPE_IMAGE = 2
        const val TYPE_VIDEO = 1
    }

    init{
        // Screen width minus six dividers per row, split across four columns; for example, 1080 px
        // wide with a 6 px divider gives (1080 - 36) / 4 = 261 px.
        mItemWidth = (context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelSize(R.dimen.album_divider_size) * 3 * 2) / 4
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        // Matches only when the whole path ends in lowercase .mp4; any other path is treated as an
        // image.
        if (Regex(".*?\\.mp4").matches(item)) {
            helper.setVisible(R.id.duration_tv, true)
            helper.setText(R.id.duration_tv, DateStampUtils.formatMiute(getDurationFromFile(File(item)) / 1000, ":", true))
            helper.itemView.tag = TYPE_VIDEO
        } else {
            helper.setVisible(R.id.duration_tv, false)
            helper.itemView.tag = TYPE_IMAGE
        }

        val imageView = helper.getView<ImageView>(R.id.album_iv)
        helper.itemView.layoutParams.width = mItemWidth
        helper.itemView.layoutParams.height = mItemWidth
        ImageUtil.loadImageRect(mContext, imageView, item, mItemWidth)

    }

    /**
     * 获取视频文件的时长
     */
    private fun getDurationFromFile(file: File): Long {
        val metaDataRetriever = MediaMetadataRetriever()
        try {
            metaDataRetriever.setDataSource(mContext, Uri.fromFile(file))
            // A file without a duration entry counts as 0.
            return metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
        } finally {
            metaDataRetriever.release()
        }
    }
}
