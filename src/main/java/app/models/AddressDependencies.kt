/*
 * Holds the API service and language model together as one value.
 */
package app.models

import app.api.ApiService

class AddressDependencies(val api: ApiService, val language: LanguageModel)
