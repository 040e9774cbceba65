/*
 * Publishes the shop websites shown in offer history, sorted with WebsiteComparator. Filtering
 * after sorting keeps the sorted order, and a null showInOfferHistory leaves a site out.
 */
package app.viewmodel2

import app.support2.WebsiteComparator
import ch.altetor.api.json.Website

internal suspend fun OffersHistoryViewModel.sortableWebsites() {
    websitesLiveData.value = websitesRepository.getBlockingWebsites()
        .map { it.toWebsite() }
        .sortedWith(WebsiteComparator())
        .filter { it.kind == Website.Kind.SHOP && it.showInOfferHistory == true }
}
