/*
 * Asks the API to send unlock instructions to an email. It always pushes an
 * EmailSentDialogContent: the server message with true, or the first HTTP error detail with false.
 */
package app.viewmodel2

import app.support2.toErrorDto
import ch.altetor.api.json.UnlockConfirmation
import retrofit2.HttpException

suspend fun ConnectionViewModel.connectionErrorCoroutine(
    email: String
) {
    val (message, success) = try {
        val confirmation: UnlockConfirmation = repository.api.sendUnlockInstructions(email)
        confirmation.message to true
    } catch (e: Exception) {
        (e as? HttpException)?.toErrorDto()?.errors?.firstOrNull()?.detail to false
    }
    dialogContent.run { value = value?.push(EmailSentDialogContent(this@connectionErrorCoroutine, message.orEmpty(), success)) }
}
