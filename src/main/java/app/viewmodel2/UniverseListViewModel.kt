package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.models.AppPreferences
import app.models.UniversesRepository
import app.support2.ResultError
import app.support2.ResultLoading
import app.support2.ResultSuccess
import ch.altetor.api.json.Universe

class UniverseListViewModel(
    universesRepository: UniversesRepository,
    appPreferences: AppPreferences,
) : ViewModel() {
    /**
     * Read once, so later preference changes do not affect this instance.
     */
    val orderedIds: List<String> = zs.v_2.z0(appPreferences.universesOrders)

    inner class UniverseComparator : Comparator<Universe> {
        override fun compare(
            o1: Universe,
            o2: Universe,
        ): Int =
            we.z_2.o(
                zs.v_2.i0(o2.id, orderedIds),
                zs.v_2.i0(o1.id, orderedIds),
            )
    }

    val universes =
        universesRepository.universes.map {
            when (it) {
                is ResultError -> emptyList()
                is ResultLoading -> emptyList()
                is ResultSuccess -> it.data.sortedWith(UniverseComparator())
            }
        }
}
