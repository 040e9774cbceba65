package app.support2

import android.content.Context
import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A dialog with a label above a text input; the positive button hands the typed text to
 * onConfirm, the cancel button only closes it. Both callbacks run only when given.
 */
fun createInputDialog(
    context: Context,
    configureLabel: ((TextView) -> Unit)? = null,
    configureInput: ((EditText) -> Unit)? = null,
    onConfirm: ((String) -> Unit)? = null,
    positiveTextRes: Int = android.R.string.ok,
): MaterialAlertDialogBuilder {
    val builder = MaterialAlertDialogBuilder(context, ViewUtils.getDialogTheme(context))
    val textView = TextView(builder.context)
    configureLabel?.invoke(textView)
    val editText = EditText(builder.context)
    configureInput?.invoke(editText)
    // This runs after configureInput so the cursor lands after any text configureInput set.
    editText.setSelection(editText.text.length)
    // 24dp, for example 72 px at density 3.
    val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, context.resources.displayMetrics).toInt()
    val layout = LinearLayout(builder.context)
    // The label sits above the input.
    layout.orientation = LinearLayout.VERTICAL
    layout.setPadding(padding, padding, padding, padding)
    layout.addView(textView)
    layout.addView(editText)
    builder.setView(layout)
    builder.setPositiveButton(positiveTextRes) { _, _ -> onConfirm?.invoke(editText.text.toString()) }
    builder.setNegativeButton(android.R.string.cancel, null)
    return builder
}

/** Shows the input dialog without a label, confirmed with OK. */
fun showEditDialog(context: Context, configureInput: (EditText) -> Unit, onConfirm: (String?) -> Unit) {
    createInputDialog(context, null, configureInput, onConfirm).show()
}
