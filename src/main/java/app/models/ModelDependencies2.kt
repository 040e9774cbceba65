package app.models

import app.api.ApiService
import javax.inject.Inject

/**
 * Common model dependencies
 */
class ModelDependencies2 @Inject constructor(
    val qoqaServer: ApiService,
    val languageModel: LanguageModel,
    val userModel: UserModel,
)
