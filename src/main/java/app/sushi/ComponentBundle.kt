package app.sushi

import app.api.ApiService
import app.models.LanguageModel
import app.models.UserModel

/**
 * Holds three components that are passed on together.
 */
class ComponentBundle(
    val settings: ApiService,
    val store: LanguageModel,
    val router: UserModel
)
