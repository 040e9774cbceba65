package app.models

import app.api.ApiService

/** The offer (product) requests of the checkout, in the user's language. */
class ProductRepository(val apiService: ApiService, val languageModel: LanguageModel)
