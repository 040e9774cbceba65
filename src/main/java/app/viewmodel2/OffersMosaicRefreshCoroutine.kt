package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine to refresh the offers mosaic.
 *
 * This class is responsible for performing asynchronous operations related to refreshing the offers mosaic.
 * It interacts with the `UniversesViewModel` and its associated components to perform tasks such as :
 * - Refreshing onboarding card
 * - Showing warning notifications
 *
 */
class OffersMosaicRefreshCoroutine(
    private val viewModel: UniversesViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshOnboardingCard(viewModel)
        // Runs only after refreshOnboardingCard returns, so if that refresh throws, the warning
        // flag keeps its previous value.
        viewModel.showNotificationWarning.value = viewModel.notificationsRepository.showWarningNotificationConfig()
    }
}
