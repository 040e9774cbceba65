/*
 * Saves the selected address on the user's campaign entry and publishes the result as a new
 * CampaignState. Any failure yields a state with no user and requestError set, including a missing
 * campaign code or address id.
 */
package app.viewmodel2

import ch.altetor.api.body.UpdateCampaignUserBody
import timber.log.Timber

class CampaignAddressValidationCoroutine(
    private val viewModel: CampaignViewModel
) {
    suspend fun run() {
        try {
            val campaignCode = viewModel.campaignCode
            val addressId = viewModel.selectedAddressId
            // Both ids are required, and throwing here routes the missing case into the same error
            // state as a failed request.
            if (campaignCode == null || addressId == null) {
                throw Exception("Missing ID")
            }
            // An absent authorization header is sent as an empty string.
            val user = viewModel.addressRepository.api.updateCampaignUser(
                viewModel.addressRepository.userModel.authorizationHeader ?: "",
                campaignCode,
                viewModel.addressRepository.config.language,
                UpdateCampaignUserBody(
                    UpdateCampaignUserBody.CampaignUserBody(
                        addressId
                    )
                )
            )
            viewModel.campaignState.value =
                CampaignViewModel.CampaignState(
                    campaignUser = user,
                    requestError = false
                )
        } catch (e: Exception) {
            Timber.d(e)
            viewModel.campaignState.value =
                CampaignViewModel.CampaignState(
                    campaignUser = null,
                    requestError = true
                )
        }
    }
}
