// Stand-in for AigeStudio's WheelHourPicker: a WheelPicker over the hours 00-23, where position = hour.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Backed by the platform NumberPicker, unlike AigeStudio's picker, which draws its own wheel.
 */
public class WheelHourPicker extends WheelPicker {
    public WheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> hours = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) hours.add(String.format(Locale.US, "%02d", hour));
        setData(hours);
    }

    public void setSelectedHour(int hour) {
        setSelectedItemPosition(hour, false);
    }
}
