/*
 * Renders one lazy-list item by passing the universe at index i, the index itself and the fixed
 * compact flag to the home fragment's renderUniverse. The item scope is not used.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ch.altetor.api.json.Universe
import com.altetor.qoqa.views.fragments.HomeFragment

class HomeUniverseItems(
    private val universes: List<Universe>,
    private val homeFragment: HomeFragment,
    private val compact: Boolean
) :
    @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        i: Int
    ) {
            // An index outside universes throws.
            this.homeFragment.renderUniverse(
                this.universes[i],
                i,
                this.compact
            )
    }
}
