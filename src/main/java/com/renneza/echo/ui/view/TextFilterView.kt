/*
 * A TextView that shows pressed and disabled states without a selector. It greys the background
 * with a multiply filter and changes the text color's alpha, working from a remembered base color.
 * mDefaultColor is read back from currentTextColor whenever the color is set from outside. The
 * press and enable handlers fade that base color and later restore it through super, so their own
 * changes never replace the base.
 */
package com.renneza.echo.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TextFilterView : androidx.appcompat.widget.AppCompatTextView {

    val defaultColor: Int
        get() {
            return mDefaultColor
        }
    private var mDefaultColor = 0

    constructor(context: Context) : super(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setDefaultColor(currentTextColor)
    }

    private fun setDefaultColor(color: Int) {
        mDefaultColor = color
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        val background = background
        if (background != null) {
            if (pressed) {
                background.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY)
            } else {
                background.clearColorFilter()
            }
        }
        if (pressed) {
            var alpha = Color.alpha(defaultColor)
            val highAlpha = Color.alpha(0xffffffff.toInt())
            val lowAlpha = Color.alpha(0x80ffffff.toInt())
            // Alphas below 128 are doubled and the rest are halved. For example, opaque 255
            // becomes 127 and 100 becomes 200. The clamp then keeps the result within 0..255.
            alpha = if (alpha < lowAlpha) alpha * 2 else alpha / 2
            alpha = if (alpha > highAlpha) highAlpha else if (alpha < 0) 0 else alpha

            // withAlpha replaces only the alpha, so the RGB of defaultColor is kept.
            val colorStateList = ColorStateList.valueOf(defaultColor).withAlpha(alpha)
            super.setTextColor(colorStateList.defaultColor)
        } else {
            super.setTextColor(defaultColor)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val background = background
        // A disabled view is greyed and its text faded; an enabled one looks normal.
        if (background != null) {
            if (!enabled) {
                background.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY)
            } else {
                background.clearColorFilter()
            }
        }
        if (!enabled) {
            var alpha = Color.alpha(defaultColor)
            val highAlpha = Color.alpha(0xffffffff.toInt())
            val lowAlpha = Color.alpha(0x80ffffff.toInt())
            alpha = if (alpha < lowAlpha) alpha * 2 else alpha / 2
            alpha = if (alpha > highAlpha) highAlpha else if (alpha < 0) 0 else alpha

            val colorStateList = ColorStateList.valueOf(defaultColor).withAlpha(alpha)
            super.setTextColor(colorStateList.defaultColor)
        } else {
            super.setTextColor(defaultColor)
        }
    }

    override fun setTextColor(color: Int) {
        //拦截颜色设置，以免运行时颜色冲突
        if (isPressed) {
            return
        }
        super.setTextColor(color)
        // currentTextColor gives the color for the current drawable state. For a ColorStateList,
        // only that state's color is stored as the default.
        setDefaultColor(currentTextColor)
    }

    override fun setTextColor(colors: ColorStateList) {
        if (isPressed) {
            return
        }
        super.setTextColor(colors)
        setDefaultColor(currentTextColor)
    }
}
