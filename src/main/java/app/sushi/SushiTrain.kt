/*
 * Sushi train description that also acts as a read-only list of its sushis by delegating List
 * calls to sushis.
 */
package app.sushi

import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json.Sushi

data class SushiTrain(
    val id: String,
    val sushis: List<Sushi>,
    val speed: Float,
    val closedTitle: String,
    val closedSubtitle: String,
    val closedContent: String,
    val themeTitle: String,
    val themeSubtitle: String,
    val themeImages: MediaUrls?
) : List<Sushi> by sushis {
    /**
     * size and get forward to the same sushis list as the delegation, so indexing a train gives
     * the same result as indexing sushis.
     */
    override val size: Int get() = sushis.size
    override fun get(index: Int): Sushi = sushis[index]
}
