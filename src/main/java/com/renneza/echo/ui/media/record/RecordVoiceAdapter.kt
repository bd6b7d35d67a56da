/*
 * Binds Record items to voice-recording rows, showing each one's duration and start time, an
 * animation while it plays and a selection marker in edit mode. Callers switch edit mode through
 * mIsEditMode, mark playback with setPlay and read the chosen records from selectedList. Each
 * change updates the shared item flags or the mode and then asks the list to redraw, so convert
 * runs again with the new state.
 */
package com.renneza.echo.ui.media.record

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneza.echo.R
import com.renneza.echo.core.bean.Record
import com.renneza.echo.utils.DateStampUtils

class RecordVoiceAdapter(context: Context, data: List<Record>) :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_record_voice, data) {

    private val mPaddingLeft: Int = context.resources.getDimensionPixelSize(R.dimen.record_voice_padding_left)

    override fun convert(helper: BaseViewHolder, item: Record) {
        // Duration is integer-divided by 1000 before formatting, so a duration of 65000 reaches
        // formatMiute as 65.
        helper.setText(R.id.record_voice_duration_tv, DateStampUtils.formatMiute(item.duration.div(1000),"'",true))
                .setText(R.id.record_voice_datetime_tv, DateStampUtils.formatUnixTime(item.startTime, mContext.getString(R.string.item_record_time_format)))

        val selectedIv = helper.getView<ImageView>(R.id.record_voice_selected_iv)
        val voiceIv = helper.getView<ImageView>(R.id.voice_iv)
        val recordTimeTv = helper.getView<TextView>(R.id.record_voice_datetime_tv)

        // The animation is set and started only for a row flagged as playing. Other rows get the
        // static icon, which also replaces a running animation when a recycled view is rebound.
        if (item.isPlaying) {
            voiceIv.setImageResource(R.drawable.audio_animation_list)
            (voiceIv.drawable as AnimationDrawable).start()
        } else {
            voiceIv.setImageResource(R.mipmap.recording_ic_voice_n)
        }

        // The time text's left padding is 0 while the selector shows and mPaddingLeft while it is
        // gone. The other three sides copy the selector's padding.
        if (mIsEditMode) {
            selectedIv.visibility = View.VISIBLE
            recordTimeTv.setPadding(0, selectedIv.paddingTop, selectedIv.paddingRight, selectedIv.paddingBottom)
        } else {
            selectedIv.visibility = View.GONE
            recordTimeTv.setPadding(mPaddingLeft, selectedIv.paddingTop, selectedIv.paddingRight, selectedIv.paddingBottom)
        }
        selectedIv.isSelected = item.isSelected
    }

    /**
     * Setting the same value returns early to skip a full redraw. A change rebinds every row so
     * convert shows or hides the selectors.
     */
    var mIsEditMode: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    /**
     * Builds a new list on each read from the rows whose isSelected flag is set. The list is empty
     * when nothing is selected.
     */
    val selectedList: MutableList<Record>
        get() {
            return mData.filterTo(ArrayList()) { it.isSelected }
        }

    /**
     * position indexes mData directly, so it must lie within the data list's range. Only that one
     * row is rebound.
     */
    fun setPlay(position: Int, isPlaying: Boolean) {
        mData[position].isPlaying = isPlaying
        notifyItemChanged(position)
    }
}
