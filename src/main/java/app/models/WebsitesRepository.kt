package app.models

import app.api.ApiService
import app.database2.ProductService
import app.entity.WebsiteEntity
import app.livedata.createLiveData
import app.logging.Logger2
import app.mappers.WebsiteMapper
import app.support2.ResultError
import app.support2.ResultSuccess
import app.support2.retryIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebsitesRepository(
	val api: ApiService,
	val query: LanguageModel,
	val websiteDao: ProductService
) {
	/**
	 * LiveData mapped from the database including cold network requests into the database.
	 */
	val websites = createLiveData(
		databaseQuery = { websiteDao.observeProducts() },

		networkCall = {
			try {
				retryIO(block = {
					val result = api.getWebsites(query.currentLanguage)
					ResultSuccess(result.map { WebsiteMapper.toWebsiteEntity(it) })
				})
			} catch (e: Exception) {
				// Any exception still thrown after retryIO becomes an error result with an empty
				// message.
				ResultError("")
			}
		},

		saveCallResult = { result ->
			websiteDao.saveProducts(result)
			websiteDao.deleteProducts(result.map { it.id })
		}
	)

	/**
	 * Returns the stored websites and refreshes them in the background; fetches and stores them first when none are stored.
	 * @return List<WebsiteEntity> || empty;
	 */

	suspend fun getBlockingWebsites(): List<WebsiteEntity> {
		val cached = websiteDao.loadProducts()
		if (!cached.isNullOrEmpty()) {
			// The refresh runs in its own scope, so the caller gets the cached list at once and
			// the refresh is not cancelled with the caller.
			CoroutineScope(Dispatchers.IO).launch { fetchAndUpdateWebsites(this@WebsitesRepository) }
			return cached
		}

		try {
			// Reads back from the database after saving, so the returned list matches what is
			// stored.
			return retryIO(block = {
				val result = api.getWebsites(query.currentLanguage)
				websiteDao.saveProducts(result.map { WebsiteMapper.toWebsiteEntity(it) } )
				websiteDao.loadProducts()
			})
		} catch (e: Exception) {
			Logger2.d(e)
		}

		// Failures are only logged, so callers see an empty list, the same as when nothing is
		// stored.
		return emptyList()
	}
	/**
	 * Returns [WebsiteEntity] by key.
	 * @return [WebsiteEntity] || null;
	 */
	suspend fun findWebsite(key: String?): WebsiteEntity? {
		if (key == null) return null

		// Both local lookups come first; the network is only tried when both return null.
		websiteDao.findProduct(key)?.let { return it }
		websiteDao.updateProduct(key)?.let { return it }

		try {
			return retryIO(block = {
				WebsiteLookup(this, key)()
			})
		} catch (e: Exception) {
			Logger2.d(e)
		}

		return null
	}

}
