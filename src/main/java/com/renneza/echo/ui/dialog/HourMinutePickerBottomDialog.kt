/*
 * Shows a bottom sheet with an hour wheel and a minute wheel and reports the chosen pair through
 * OnDialogSingleSelectedListener. mHour and mMinute hold the current choice: the constructor seeds
 * them, onCreate puts them on the wheels, and wheel selections or setHour and setMinute overwrite
 * them. The confirm button then passes them on. Neither button dismisses the sheet here; the
 * listener only receives the event.
 */
package com.renneza.echo.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.widgets.WheelHourPicker
import com.aigestudio.wheelpicker.widgets.WheelMinutePicker
import com.renneza.echo.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class HourMinutePickerBottomDialog(
    context: Context,
    var mHour: Int,
    var mMinute: Int
) : BottomSheetDialog(context) {

    private var mOnDialogSingleSelectedListener: OnDialogSingleSelectedListener? = null

    private var mHourPicker: WheelHourPicker? = null
    private var mMinutePicker: WheelMinutePicker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_distrube_time_selector)
        // Stretches the sheet to the full window width while its height follows the content.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val cancelButton = findViewById<TextView>(R.id.cancel_tv)
        val titleTv = findViewById<TextView>(R.id.popup_title_tv)
        val confirmTv = findViewById<TextView>(R.id.confirm_tv)

        cancelButton?.setOnClickListener {
            mOnDialogSingleSelectedListener?.onCancel()
        }

        confirmTv?.setOnClickListener {
            // Sends whatever the wheels or setters last stored, not a value read from the wheels
            // at tap time.
            mOnDialogSingleSelectedListener?.onConfirm(mHour, mMinute)
        }

        mHourPicker = findViewById(R.id.hour_wheel_picker)
        mMinutePicker = findViewById(R.id.minute_wheel_picker)

        mHourPicker?.run {
            setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
                override fun onWheelScrolled(offset: Int) {}

                override fun onWheelScrollStateChanged(state: Int) {}

                // The wheel position is stored directly as the hour, so selecting position 7 makes
                // mHour 7.
                override fun onWheelSelected(position: Int) {
                    mHour = position
                }
            })
            setSelectedHour(mHour)
        }

        mMinutePicker?.run {
            setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
                override fun onWheelScrolled(offset: Int) {}

                override fun onWheelScrollStateChanged(state: Int) {}

                override fun onWheelSelected(position: Int) {
                    mMinute = position
                }
            })
            setSelectedMinute(mMinute)
        }
    }

    /**
     * If this is called before onCreate, only the field changes because the wheel is still null.
     * onCreate then applies the stored value through setSelectedHour, so the wheel still opens on
     * it.
     */
    fun setHour(hour: Int) {
        mHour = hour
        mHourPicker?.setSelectedHour(hour)
    }

    fun setMinute(minute: Int) {
        mMinute = minute
        mMinutePicker?.setSelectedMinute(minute)
    }

    fun setOnDialogSingleSelectedListener(
        onDialogSingleSelectedListener: OnDialogSingleSelectedListener
    ) {
        mOnDialogSingleSelectedListener = onDialogSingleSelectedListener
    }

    interface OnDialogSingleSelectedListener {
        fun onCancel()
        fun onConfirm(hour: Int, minute: Int)
    }
}
