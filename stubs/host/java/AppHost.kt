// Host launcher stand-in: Robolectric runs the app in place of a device; README's start command runs this class.
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Whether Robolectric's native runtime has a build for this OS and CPU (nativeruntime-dist-compat 1.0.19 has none for Linux on Arm). */
private val nativeGraphics = run {
    val name = System.getProperty("os.name").lowercase()
    val os = if (name.startsWith("mac")) "mac" else if (name.startsWith("win")) "windows" else "linux"
    AppHost::class.java.classLoader.getResource("native/$os/${System.getProperty("os.arch").replace("amd64", "x86_64")}/") != null
}

@RunWith(AppHost.Runner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {

    /** Native graphics (so the screen can be drawn to a PNG) where this machine has them, legacy elsewhere. */
    class Runner(c: Class<*>) : RobolectricTestRunner(c.also { System.setProperty("robolectric.graphicsMode", if (nativeGraphics) "NATIVE" else "LEGACY") })

    @Test
    fun start() {
        Backend.start(18080)
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            intent = shadowOf(activity).nextStartedActivity
        }
        val root = activity!!.window.decorView
        println("Screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        if (nativeGraphics) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/app-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Wrote target/app-screen.png")
        } else {
            println("No PNG: Robolectric's native graphics are not available on ${System.getProperty("os.name")} ${System.getProperty("os.arch")}")
        }
    }

    /** The visible texts under [v]: each TextView's text (Buttons too), an empty EditText's hint. */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is EditText && v.text.isEmpty() -> listOf("${v.javaClass.simpleName} (hint): ${v.hint ?: ""}")
        v is TextView && v.text.isNotBlank() -> listOf("${v.javaClass.simpleName}: ${v.text}")
        else -> emptyList()
    }
}
