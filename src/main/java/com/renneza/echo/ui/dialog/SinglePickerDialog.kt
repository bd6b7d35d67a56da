/*
 * Bottom-sheet dialog that lets the user pick one string from a list on a wheel and hands the
 * choice to a listener on confirm. The constructor position seeds the wheel in onCreate. The
 * wheel's selection callback keeps mSelectedPosition current, and confirm reads data at that index
 * before dismissing. setSelected moves the wheel, so it may only run after onCreate, which the
 * dialog calls on its first show.
 */
package com.renneza.echo.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.aigestudio.wheelpicker.WheelPicker
import com.renneza.echo.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 通用单项选择器组件 [BottomSheetDialog]
 *
 * @property mWheelPicker 滚动选择器
 */
class SinglePickerDialog(
    context: Context,
    val title: String,
    val data: List<String>,
    /**
     * 当前选中下标
     */
    var mSelectedPosition: Int
) : BottomSheetDialog(context) {

    /**
     * Assigned only in onCreate, so calling setSelected before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mWheelPicker: WheelPicker
    /**
     * Stays null until setOnPopupSingleSelectedListener is called, and until then confirm only
     * dismisses.
     */
    private var mOnDialogSingleSelectedListener: OnDialogSingleSelectedListener? = null

    interface OnDialogSingleSelectedListener {
        fun onConfirm(data: String, selectedPosition: Int)
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, R.layout.dialog_alarm_duration_selector, null)
        val cancel = view.findViewById<TextView>(R.id.cancel_tv)
        val title = view.findViewById<TextView>(R.id.popup_title_tv)
        val confirm = view.findViewById<TextView>(R.id.confirm_tv)
        mWheelPicker = view.findViewById(R.id.wheel_picker)
        mWheelPicker.data = data
        // The wheel opens on the selected item, so confirm reports what it shows.
        mWheelPicker.setSelectedItemPosition(mSelectedPosition, false)
        title.text = this.title
        cancel.setOnClickListener {
            dismiss()
        }
        confirm.setOnClickListener {
            mOnDialogSingleSelectedListener?.run {
                // Precondition: mSelectedPosition must be a valid index into data, for example 0
                // to 2 for a three-item list, or this throws IndexOutOfBoundsException before
                // dismiss runs.
                onConfirm(data[mSelectedPosition], mSelectedPosition)
            }
            dismiss()
        }
        mWheelPicker.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelSelected(position: Int) {
                // A scroll can change the index that confirm reports only through this callback.
                mSelectedPosition = position
            }

            override fun onWheelScrollStateChanged(state: Int) {}
            override fun onWheelScrolled(offset: Int) {}
        })
        setContentView(view)
    }

    /**
     * 更改选中选项
     *
     * @param durationIndex 选中下标
     */
    fun setSelected(durationIndex: Int) {
        // Moves the wheel and the stored index together, so a later confirm reports the item the
        // wheel shows.
        mWheelPicker.setSelectedItemPosition(durationIndex, false)
        mSelectedPosition = durationIndex
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setOnPopupSingleSelectedListener(onDialogSingleSelectedListener: OnDialogSingleSelectedListener) {
        this.mOnDialogSingleSelectedListener = onDialogSingleSelectedListener
    }


}
