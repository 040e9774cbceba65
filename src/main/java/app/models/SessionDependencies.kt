/*
 * Holds the API service, language model and user model together as one value.
 */
package app.models

import app.api.ApiService

class SessionDependencies(
    val api: ApiService,
    val appInfo: LanguageModel,
    val userModel: UserModel
)
