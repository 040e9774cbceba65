package app.models

import app.api.ApiService
import ch.altetor.api.json.CampaignUser
import com.altetor.qoqa.exceptions.NotConnectedException

/** The user's entry in a campaign, read by its campaign code. */
class CampaignRepository(val api: ApiService, val session: UserModel, val config: LanguageModel) {
    /** Throws NotConnectedException without an auth header. */
    suspend fun getOrCreate(campaignCode: String): CampaignUser =
        api.getCampaignUser(session.getAuthorizationHeader() ?: throw NotConnectedException(0), campaignCode, config.currentLanguage)
}
