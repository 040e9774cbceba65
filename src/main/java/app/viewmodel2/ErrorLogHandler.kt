/*
 * Comments error handler that logs the throwable, sets dialogEvents to OffTopicErrorDialogLambda
 * and returns true for every error.
 */
package app.viewmodel2

import checkout2.CommentsViewModel
import timber.log.Timber

class ErrorLogHandler(private val viewModel: CommentsViewModel) : (Throwable) -> Boolean {
  override fun invoke(error: Throwable): Boolean {
    Timber.e(error)
    viewModel.dialogEvents.value = OffTopicErrorDialogLambda
    return true
  }
}
