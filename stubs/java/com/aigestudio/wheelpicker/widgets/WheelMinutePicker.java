// Stand-in for AigeStudio's WheelMinutePicker: a WheelPicker over the minutes 00-59, where position = minute.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A NumberPicker underneath, unlike AigeStudio's picker, which is a custom-drawn view.
 */
public class WheelMinutePicker extends WheelPicker {
    public WheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> minutes = new ArrayList<>();
        for (int minute = 0; minute < 60; minute++) minutes.add(String.format(Locale.US, "%02d", minute));
        setData(minutes);
    }

    public void setSelectedMinute(int minute) {
        setSelectedItemPosition(minute, false);
    }
}
