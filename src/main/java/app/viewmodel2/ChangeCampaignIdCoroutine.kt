/*
 * Switches the user's campaign through the API, using the session's access token and the
 * configured language code. On success it publishes CampaignState(user, false). On any exception
 * it logs, reloads the session only for NotConnectedException, and publishes CampaignState(null,
 * true).
 */
package app.viewmodel2

import ch.altetor.api.json.CampaignUser

import com.altetor.qoqa.exceptions.NotConnectedException

import xy.Logger2

class ChangeCampaignIdCoroutine(
    private val viewModel: CampaignViewModel,
    private val campaignId: String
) {
    suspend operator fun invoke() {
        try {
            val repository = viewModel.campaignRepository
            // A missing token is thrown as NotConnectedException, so the catch branch also reloads
            // the session for it.
            val token = repository.session.getAccessToken() ?: throw NotConnectedException(0)
            val languageCode = repository.config.languageCode
            val user: CampaignUser = repository.api.changeCampaign(token, campaignId, languageCode)
            viewModel.campaignState.value = CampaignViewModel.CampaignState(user, false)
        } catch (e: Exception) {
            Logger2.logException(e)
            if (e is NotConnectedException) {
                viewModel.doReloadSession()
            }
            viewModel.campaignState.value = CampaignViewModel.CampaignState(null, true)
        }
    }
}
