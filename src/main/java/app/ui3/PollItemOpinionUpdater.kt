package app.ui3

import ch.altetor.api.json.PollComponent
import ch.altetor.api.json_api.Opinion

class PollItemOpinionUpdater(
    private val pollItem: PollComponent.Item,
    private val opinion: Opinion
) : (PollComponent.Item) -> Unit {

    /**
     * A null likesCount counts as 0, and the result never drops below 0. The taken-back opinion
     * leaves the item's user opinions.
     */
    override fun invoke(item: PollComponent.Item) {
        val currentCount = pollItem.likesCount ?: 0
        pollItem.likesCount = (currentCount - 1).coerceAtLeast(0)
        val existingOpinions = pollItem.userOpinions ?: emptyList()
        pollItem.userOpinions = existingOpinions - opinion
    }
}
