/*
 * Finds one thematic by id across all universes and, if it is found, turns it into a ThematicState
 * set on the view model's screen state. The lookup runs through retryIO, and any exception that
 * gets past it becomes null, which leaves screenState unchanged.
 */
package app.viewmodel2

import ch.altetor.api.json.Thematic
import com.altetor.qaraq.views.ThematicState
import app.support2.retryIO
import media.MediaUrlsHelper

class ThematicFetchCoroutine(
    private val viewModel: ThematicViewModel,
    private val thematicId: String
) {
    suspend operator fun invoke() {
        val thematic = try {
            retryIO { ThematicFetchInner(viewModel, thematicId)() }
        } catch (e: Exception) {
            null
        }
        if (thematic != null) {
            val thematicState = ThematicState(
                thematic.id,
                thematic.name,
                thematic.description,
                thematic.dateText,
                thematic.expert?.name,
                thematic.expert?.imageUrl,
                thematic.imageUrls?.let { MediaUrlsHelper().resolve(it, null) },
                thematic.pushTopicId
            )
            viewModel.screenState.value = ThematicViewModel.ThematicScreenState(thematicState, false)
        }
    }

    class ThematicFetchInner(
        private val viewModel: ThematicViewModel,
        private val thematicId: String
    ) {
        suspend operator fun invoke(): Thematic? {
            val universes = viewModel.repository.getUniverses()
            // Joins every universe's thematics, with null lists counted as empty, before
            // filtering. An id present in several universes therefore yields its first match in
            // universe order.
            val thematics = universes
                .fold(listOf<Thematic>()) { acc, universe -> acc + universe.thematics.orEmpty() }
                .filter { thematic -> thematic.id == thematicId }

            // Returns null when no thematic matches.
            return thematics.firstOrNull()
        }
    }
}
