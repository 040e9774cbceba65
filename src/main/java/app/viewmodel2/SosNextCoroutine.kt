/*
 * Advances the support chat bot by one step, using the text in messageEntry and the claim store's
 * current state. Email and phone answers are recorded, checked against a pattern, and then either
 * tracked and moved on or answered with a not-valid chat message. A problem message is recorded
 * and, if not blank, sent. Any other state is ignored.
 */
package app.viewmodel2

import app.deeplink.AnalyticsTracker
import app.support2.ChatMessage
import app.support2.SosBot
import app.support2.ValidationPatterns
import ch.alpsoft.qoqa.ui.R
import org.joda.time.DateTime

public class SosNextCoroutine public constructor(
    private val viewModel: SupportClaimViewModel,
) {
    public suspend operator fun invoke() {
        val claimStore = viewModel.claimStore
        // A null entry is read as empty text; in ASK_MESSAGE that is blank and yields the
        // not-valid message.
        val freeText: String = viewModel.messageEntry.value ?: ""
        val trimmedFreeText = freeText.trim()

        when (claimStore.state) {
            SosBot.SosState.ASK_EMAIL -> {
                claimStore.onUserInput(
                    key = "user_email",
                    content = trimmedFreeText,
                    showError = true,
                )
                // The next state defaults to ASK_PHONE and falls back to ASK_EMAIL on failure. The
                // check reads claimStore.email, not trimmedFreeText, so it depends on what
                // onUserInput stored.
                var state: SosBot.SosState = SosBot.SosState.ASK_PHONE
                val hasValidMail = ValidationPatterns.EMAIL_PATTERN.matches(claimStore.email ?: "")
                if (hasValidMail) {
                    claimStore.caseManager?.trackEvent(AnalyticsTracker.EventName.SAV_SEND_EMAIL)
                } else {
                    val now = DateTime()
                    // The id carries the current millis, so failures at different milliseconds get
                    // distinct ids.
                    claimStore.upsertMessage(
                        message = ChatMessage.ResourceMessage(
                            id = "email_not_valid_${now.millis}",
                            resId = R.string.sos_email_not_valid,
                        ),
                    )
                    state = SosBot.SosState.ASK_EMAIL
                }
                claimStore.changeState(state)
            }

            SosBot.SosState.ASK_PHONE -> {
                claimStore.onUserInput(
                    key = "user_phone",
                    content = trimmedFreeText,
                    showError = false,
                )
                // Here the default is to stay in ASK_PHONE; only a matching claimStore.phone moves
                // on to ASK_MESSAGE. Unlike the other steps, showError is false.
                var state: SosBot.SosState = SosBot.SosState.ASK_PHONE
                val hasValidPhoneNumber = ValidationPatterns.PHONE_PATTERN.matches(claimStore.phone ?: "")
                if (hasValidPhoneNumber) {
                    claimStore.caseManager?.trackEvent(AnalyticsTracker.EventName.SAV_SEND_PHONE)
                    state = SosBot.SosState.ASK_MESSAGE
                } else {
                    val now = DateTime()
                    claimStore.upsertMessage(
                        ChatMessage.ResourceMessage(
                            id = "phone_not_valid_${now.millis}",
                            resId = R.string.sos_phone_not_valid,
                        ),
                    )
                }
                claimStore.changeState(state)
            }

            SosBot.SosState.ASK_MESSAGE -> {
                // The untrimmed text is recorded; trimming is used only for the blank check below.
                claimStore.onUserInput(
                    key = "user_message",
                    content = freeText,
                    showError = true,
                )
                if (trimmedFreeText.isBlank()) {
                    val now = DateTime()
                    claimStore.upsertMessage(
                        message = ChatMessage.ResourceMessage(
                            id = "message_not_valid_${now.millis}",
                            resId = R.string.sos_message_not_valid,
                        ),
                    )
                } else {
                    // The state is read again after onUserInput, and the event is tracked only if
                    // it is still ASK_MESSAGE. sendMessage runs either way, and no changeState
                    // follows.
                    if (claimStore.state == SosBot.SosState.ASK_MESSAGE) {
                        claimStore.caseManager?.trackEvent(AnalyticsTracker.EventName.SAV_SEND_PROBLEME)
                    }
                    claimStore.sendMessage()
                }
            }

            else -> Unit
        }
    }
}
