/*
 * Loads the blog view model's websites and keeps only active shop entries. It converts and sorts
 * them, then publishes the list to websitesData; a failure is only logged and the old value stays.
 */
package app.viewmodel2

import app.logging.Logger2
import app.support2.WebsiteComparator
import ch.altetor.api.json.Website
import kotlinx.coroutines.CoroutineScope

class BlogWebsitesFetchLambda(private val viewModel: BlogViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val livedata = viewModel.websitesData
            // The check against true also drops entries whose active flag is null.
            livedata.value = viewModel.websiteRepository.getBlockingWebsites().filter { it.active == true && it.kind == Website.Kind.SHOP }.map {
                it.toWebsite()
            }.sortedWith(WebsiteComparator())
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }
}
