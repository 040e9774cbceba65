/*
 * Exposes the repository's universes as a list sorted by the order saved in app preferences.
 * Loading and error results map to an empty list.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.models.AppPreferences
import app.models.UniversesRepository
import app.support2.Result
import app.support2.ResultError
import app.support2.ResultLoading
import app.support2.ResultSuccess
import ch.altetor.api.json.Universe

class UniverseListViewModel(
    universesRepository: UniversesRepository,
    appPreferences: AppPreferences,
) : ViewModel() {
    val orderedIds: List<String> = appPreferences.universesOrders.reversed()

    /**
     * Sorts by position in universesOrders. With [a, b, c], orderedIds is [c, b, a], so compare(a,
     * b) compares 1 with 2 and returns a negative value. Unlisted ids get index -1 and sort after
     * every listed one.
     */
    inner class UniverseComparator : Comparator<Universe> {
        override fun compare(
            o1: Universe,
            o2: Universe,
        ): Int =
            Integer.compare(
                orderedIds.indexOf(o2.id),
                orderedIds.indexOf(o1.id),
            )
    }

    val universes =
        universesRepository.universes.map<Result<Any>, List<Universe>> {
            when (it) {
                is ResultError<*> -> emptyList()
                is ResultLoading<*> -> emptyList()
                is ResultSuccess<*> -> (it.data as List<Universe>).sortedWith(UniverseComparator())
            }
        }
}
