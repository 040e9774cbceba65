package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import ch.altetor.api.json.Universe
import com.altetor.qoqa.views.fragments.HomeFragment

class HomeUniverseItems(
    private val universes: List<Universe>,
    private val homeFragment: HomeFragment,
    private val compact: Boolean
) :
    (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        i: Int,
        composer: Composer,
        i2: Int
    ) {
        var i3 = i2
        // When the caller gave no state for the scope (bits 14 zero), compare it here: 4 means
        // changed, 2 means unchanged.
        if ((i3 and 14) == 0) {
            i3 = (if (composer.changed(lazyItemScope)) {
                4
            } else {
                2
            }) or i3
        }
        // The index uses the next slot: 32 means changed, 16 means unchanged.
        if ((i3 and 112) == 0) {
            i3 = i3 or if (composer.changed(i)) {
                32
            } else {
                16
            }
        }
        // Skips when the scope and index are both unchanged and skipping is allowed.
        if ((i3 and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Keeps only the index bits, because the index is also renderUniverse's second
            // argument. Example: i3 = 18 gives 16, and 16 or 4104 = 4120. An index outside
            // universes throws.
            this.homeFragment.renderUniverse(
                this.universes[i],
                i,
                this.compact, composer,
                (((i3 and 112) or (i3 and 14)) and 112) or 4104
            )
        }
    }
}
