/*
 * Converts website identifiers, in their given order, into universe ids and sends that order to
 * the navigator.
 */
package app.base

import com.altetor.qoqa.views.activities.MainActivity

private suspend fun MainActivity.orderUniversesCoroutine(identifiers: Collection<String>) {
    val websiteList = websiteRepository.value.getBlockingWebsites()
    // The step is skipped entirely when no website has a universe id.
    if (websiteList.any { it.matchingUniverseId != null }) {
        val orderedIds = identifiers.mapNotNull { id ->
            val match = websiteList.first { it.identifier == id }
            // Websites without a universe id are dropped by mapNotNull.
            match.matchingUniverseId
        }
        navigator.setUniversesOrders(ArrayList(orderedIds))
    }
}
