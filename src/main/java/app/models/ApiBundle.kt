/*
 * Groups the API client, language model and user model into one holder.
 */
package app.models

import app.api.ApiService
import org.koin.core.component.KoinComponent

class ApiBundle(val apiClient: ApiService, val languageModel: LanguageModel, val userModel: UserModel) : KoinComponent {

}
