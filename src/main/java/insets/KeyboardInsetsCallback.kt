/*
 * Translates a view up by the keyboard's bottom inset, less the system bars' bottom inset, on each
 * progress step of an inset animation.
 */
package insets

import android.view.View
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/** Moves [view] up with the keyboard while it slides in or out. */
class KeyboardInsetsCallback(private val view: View) :
    WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        // E.g. a 900 px keyboard over 48 px bars gives -852; when the keyboard is hidden, the
        // negative difference clamps to 0.
        view.translationY = -(ime - bars).coerceAtLeast(0).toFloat()
        return insets
    }
}
