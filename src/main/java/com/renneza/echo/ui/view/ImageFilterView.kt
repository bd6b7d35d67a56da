/*
 * Darkens its image while pressed by multiplying it with light grey, and clears the filter on
 * release. In the layout editor only the default press handling runs.
 */
package com.renneza.echo.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ImageFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // 判断是否处于EditMode状态，编辑状态下返回预览
        if (isInEditMode)
            return
        
        if (pressed) {
            setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY)
        } else {
            // clearColorFilter also removes any color filter set on this view elsewhere.
            clearColorFilter()
        }
    }
}
