package app.viewmodel2

import ch.alpsoft.qoqa.ui.R

object OffTopicErrorDialogLambda : Function1<dg.b_2, Unit> {
    /**
     * Sets the off-topic error message and an OK button that has no click handler.
     */
    override fun invoke(builder: dg.b_2) {
        builder.d(R.string.comment_flag_off_topic_error)
        builder.setPositiveButton(android.R.string.ok, null)
    }
}
