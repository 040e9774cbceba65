package app.models

import app.api.ApiService
import org.koin.core.component.KoinComponent

/**
 * Holds the client, language and user models but declares no members.
 */
class ApiBundle(private val apiClient: ApiService, private val languageModel: LanguageModel, private val userModel: UserModel) : KoinComponent {

}
