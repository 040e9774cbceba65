/*
 * Groups the API, language source and preferences that the version check reads.
 */
package app.models

import app.api.ApiService

class AppVersionModel(
    val api: ApiService,
    val appInfo: LanguageModel,
    val settings: AppPreferences
)
