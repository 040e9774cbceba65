package app.support2

import android.app.Dialog
import android.content.Context

/** Small view helpers that callers reach as Extensions.x (Java-style statics). */
object Extensions {
    /** A shown, cancelable progress dialog ([ViewUtils.createDialog]); cancelling it runs [onCancel]. */
    @JvmStatic
    fun showLoader(context: Context, onCancel: () -> Unit): Dialog = ViewUtils.createDialog(context, onCancel)

    /** [value] dp in whole pixels of the system display. */
    @JvmStatic
    fun dpToPx(value: Number): Int = ViewUtils.dpToPx(value)
}
