/*
 * Callback that launches CampaignAddressValidationCoroutine on the fragment view model's
 * viewModelScope, with a CoroutineErrorHandler added to the launch context. The work is cancelled
 * when that view model is cleared.
 */
package app.screens

import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import kotlinx.coroutines.launch
import app.viewmodel2.CampaignAddressValidationCoroutine

class CampaignAddressesRefresh(
    val fragment: com.altetor.qoqa.views.fragments.CampaignAddressesFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val scope = viewModel.viewModelScope
        scope.launch(CoroutineErrorHandler()) { CampaignAddressValidationCoroutine(viewModel).run() }
    }
}
