/*
 * Gives Koin component access together with the API, config and user model.
 */
package app.models

import app.api.ApiService

class ModelsKoinComponent(val api: ApiService, val config: AppConfig, val userModel: UserModel) : org.koin.core.component.KoinComponent
