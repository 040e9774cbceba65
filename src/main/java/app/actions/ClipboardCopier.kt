package app.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Copies the controller id to the clipboard when invoked.
 */
class ClipboardCopier(private val controller: JsonApiUtils) : () -> Unit {
    override operator fun invoke() {
        val label = controller.config.strings.clipboardLabel
        val text = controller.controllerId
        val context = controller.context
        // Clipboard errors, including a failed cast when no ClipboardManager comes back, are
        // swallowed; only reading the label, id or context can still throw.
        try {
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText(label, text))
        } catch (t: Throwable) {
            // clipboard failures are ignored
        }
    }
}
