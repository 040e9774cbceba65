/*
 * This runnable toggles the button's loading look. When true, it shows the progress view and makes
 * leftLayout INVISIBLE, keeping its space; when false, it hides the progress view and reassigns
 * state.
 */
package app.ui3

import android.view.View
import com.altetor.qoqa.views.view.CartButtonView
import app.support2.ViewUtils

class CartButtonVisibilityUpdater(private val visible: Boolean, private val button: CartButtonView) : Runnable {
    override fun run() {
        if (visible) {
            ViewUtils.show(button.binding.loadingProgress)
            button.binding.leftLayout.visibility = View.INVISIBLE
        } else {
            ViewUtils.hide(button.binding.loadingProgress)
            // Re-applying the current state restores the regular appearance
            button.state = button.state
        }
    }
}
