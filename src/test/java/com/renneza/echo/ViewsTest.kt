/*
 * Tests the app's custom views and dialogs on a bare AppCompatActivity. They check that the
 * equipment layout's ripple animators stop when the view is removed, and that a disabled
 * TextFilterView halves its text alpha and restores it when enabled. They also check that
 * DistanceInfoDialog can be shown and dismissed twice in a row.
 */
package com.renneza.echo

import android.animation.Animator
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.renneza.echo.ui.dialog.DistanceInfoDialog
import com.renneza.echo.ui.view.RippleView
import com.renneza.echo.ui.view.TextFilterView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The app's own views and dialogs, each on a plain screen in the app's theme. */
@RunWith(RobolectricTestRunner::class)
class ViewsTest {

    private val screen: AppCompatActivity by lazy {
        // The theme is set before setup so that the views made later use the app's theme.
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    }

    @Test
    fun theRippleStopsWhenItLeavesTheScreen() {
        screen.setContentView(R.layout.fragment_equipment)
        val ripple = screen.findViewById<RippleView>(R.id.ripperview)
        // The ripple's private animators are read by reflection. All of them must be running once
        // the layout is attached.
        val animators = ReflectionHelpers.getField<List<Animator>>(ripple, "mAnimators")
        assertTrue(animators.all { it.isStarted })
        (ripple.parent as ViewGroup).removeView(ripple)
        assertTrue(animators.none { it.isStarted })
    }

    @Test
    fun aTextFilterViewFadesOnlyWhenDisabled() {
        val view = TextFilterView(screen)
        val color = view.currentTextColor
        view.isEnabled = false
        // Halving uses integer division, so an alpha of 255 becomes 127.
        assertEquals(Color.alpha(color) / 2, Color.alpha(view.currentTextColor))
        view.isEnabled = true
        assertEquals(color, view.currentTextColor)
    }

    @Test
    fun theDistanceSheetShowsTwice() {
        val sheet = DistanceInfoDialog(screen)
        // The second show after a dismiss must not throw.
        repeat(2) {
            sheet.show()
            shadowOf(Looper.getMainLooper()).idle()
            sheet.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
