/*
 * Sets up an alert dialog showing the off-topic flag error message with a single OK button.
 */
package app.viewmodel2

import ch.alpsoft.qoqa.ui.R

object OffTopicErrorDialogLambda : Function1<com.google.android.material.dialog.MaterialAlertDialogBuilder, Unit> {
    override fun invoke(builder: com.google.android.material.dialog.MaterialAlertDialogBuilder) {
        builder.setMessage(R.string.comment_flag_off_topic_error)
        // A null listener leaves the button just closing the dialog.
        builder.setPositiveButton(android.R.string.ok, null)
    }
}
