package app.screens

import app.support2.CoroutineErrorHandler
import app.viewmodel2.CampaignAddressValidationCoroutine

class CampaignAddressesRefresh(
    val fragment: com.altetor.qoqa.views.fragments.CampaignAddressesFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val scope = ah.q2_2.Q(viewModel)
        // Starts address validation in a scope taken from the view model, with
        // CoroutineErrorHandler attached.
        dw.f_2.d(scope, CoroutineErrorHandler(), 0, CampaignAddressValidationCoroutine(viewModel, null), 2)
    }
}
