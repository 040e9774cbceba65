/*
 * Holds the API service, language model and user model as one value.
 */
package app.models

import app.api.ApiService

class ModelDependencies(val api: ApiService, val language: LanguageModel, val userModel: UserModel)
