/*
 * Groups the API service, config and user model into one holder.
 */
package app.models

import app.api.ApiService

class ServiceBundle (
        val api: ApiService,
        val config: AppConfig,
        val userModel: UserModel
)
