package app.viewmodel2

import xy.a_2

/**
 * Logs the error, shows the off-topic error dialog, and always returns true.
 */
class ErrorLogHandler(private val viewModel: CommentsViewModel) : (Throwable) -> Boolean {
  override fun invoke(error: Throwable): Boolean {
    a_2.a.d(error)
    viewModel.dialogEvents.value = OffTopicErrorDialogLambda
    return true
  }
}
