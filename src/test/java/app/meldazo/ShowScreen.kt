package app.meldazo

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Not a test: "runs the app" the only way this machine can - starts an activity under Robolectric and prints
 * what is on screen. Not picked up by `mvn test` (name matches no surefire pattern); run it with
 *   mvn -q test -Dtest=ShowScreen [-Dscreen=<activity class>]
 */
@RunWith(RobolectricTestRunner::class)
class ShowScreen {
    @Test
    fun show() {
        val name = System.getProperty("screen", "app.meldazo.MainActivity")
        @Suppress("UNCHECKED_CAST")
        val cls = runCatching { Class.forName(name) as Class<out Activity> }.getOrElse {
            println("=== $name is not in the build yet (README.md lists what is left out)")
            return
        }
        val activity = Robolectric.buildActivity(cls).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("=== ${cls.simpleName} (title: ${activity.title})")
        dump(activity.window.decorView, 0)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("=== dialog ${it.javaClass.simpleName}")
            dump(it.window!!.decorView, 0)
        }
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID && v.id != 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val desc = v.contentDescription?.let { " [$it]" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text + desc +
            " ${v.width}x${v.height}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
