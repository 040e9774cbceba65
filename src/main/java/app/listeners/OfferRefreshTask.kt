package app.listeners

import ch.altetor.api.json_api.Offer

/**
 * Runs on the main thread after an opinion was deleted: the adapter's offer takes the like count
 * and opinions of the offer the server returned, keeps its own id, type and document, and the info
 * row is rebound.
 */
class OfferRefreshTask(
    private val original: Offer,
    private val adapter: OfferDetailAdapter,
    private val updated: Offer
) : Runnable {
    override fun run() {
        adapter.offer = original.copy(
            likesCount = updated.likesCount ?: original.likesCount,
            opinions = updated.opinions
        ).also { copy -> androidx.activity.ResourceCopy.afterCopy(copy, original) }
        adapter.notifyItemChanged(1)
    }
}
