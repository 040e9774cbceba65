/*
 * Holds close-button visibility plus click and close callbacks; hidden by default.
 */
package app.ui3

data class OnboardingCardNotificationState(
    val showClose: Boolean = false,
    val onClick: () -> Unit,
    val onClose: () -> Unit,
)
