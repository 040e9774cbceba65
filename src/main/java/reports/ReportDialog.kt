/*
 * Builds, without showing, a Material dialog whose view is a padded vertical layout holding a
 * prompt and a reason field. The negative button and a cancel each call the cancel callback once,
 * because a button click dismisses rather than cancels.
 */
package reports

import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks for the reason of a report: [onReport] gets the typed reason when [cta] is tapped,
 * [onCancel] runs when the dialog is cancelled.
 */
fun createReportDialog(
    context: Context,
    onCancel: () -> Unit,
    title: String?,
    onReport: (String) -> Unit,
    @StringRes cta: Int,
): AlertDialog {
    val builder = MaterialAlertDialogBuilder(context, ViewUtils.dialogTheme(context))
    // 24 dp converted to pixels, e.g. 72 px at density 3.0; the bottom padding stays 0.
    val padding = (24 * context.resources.displayMetrics.density).toInt()
    // The views are created from builder.context, so they take the dialog's theme.
    val reason = EditText(builder.context)
    val layout = LinearLayout(builder.context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding, padding, 0)
        addView(TextView(builder.context).apply { setText(R.string.comment_reporting_reason_asking) })
        addView(reason)
    }
    return builder.setTitle(title).setView(layout)
        .setPositiveButton(cta) { _, _ -> onReport(reason.text.toString()) }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .setOnCancelListener { onCancel() }
        .create()
}
