/*
 * Loads customer-service categories from the API in the configured language. `mainCategories` is
 * created on first access and fetches on the IO dispatcher. On error it only logs and emits
 * nothing.
 */
package app.models

import androidx.lifecycle.liveData
import app.api.ApiService
import ch.altetor.api.json.CustomerServiceWebsiteCategory
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class CustomerServiceCategoriesModel(val api: ApiService, val config: AppConfig) {
    /**
     * List of top h categories in a customer service tree
     */
    val mainCategories by lazy {
        liveData(Dispatchers.IO) {
            try {
                emit(api.getMainCategories(config.language))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Fetches every website, keeps the first whose identifier matches, and returns its categories
     * or an empty list.
     */
    suspend fun categoriesFor(identifier: String?): List<CustomerServiceWebsiteCategory> {
        val website = api.getCustomerService(config.language).firstOrNull {
            // A null identifier falls back to "wwwqoqach".
            it.identifier == (identifier ?: "wwwqoqach")
        }

        return website?.csWebsiteCategories ?: listOf()
    }
}
