package app.support2

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import ch.alpsoft.qoqa.ui.R

/** Small view helpers that callers reach as Extensions.x (Java-style statics). */
object Extensions {
    /**
     * Shows a cancelable dialog holding a progress spinner; cancelling it (back key or outside
     * tap) runs [onCancel]. The caller dismisses it when its work ends.
     */
    @JvmStatic
    fun showLoader(context: Context, onCancel: () -> Unit): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.item_loading)
        dialog.setCancelable(true)
        dialog.setOnCancelListener { onCancel() }
        dialog.show()
        return dialog
    }

    /** [value] dp in whole pixels of the system display. */
    @JvmStatic
    fun dpToPx(value: Number): Int = Math.round(value.toFloat() * Resources.getSystem().displayMetrics.density)
}
