/*
 * Draws lazy-list rows by hand against the Composer API, managing change flags, skipping and
 * replaceable groups directly. Each index picks an item from the list modulo its size. The badge
 * type's ordinal chooses what to draw. Ordinal 0 draws a sushi item whose tap reports the sushi
 * with the current expanded value. Ordinal 1 draws a sold-out button that flips the shared
 * expanded state. Any other ordinal draws nothing.
 */
package app.posts

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.sushi2.SoldOutButton
import app.ui.components.SushiItemContent
import app.sushi2.SushiItemState
import ch.altetor.api.json.Sushi
import media.ImageUrlResolver

class SushiListItems(
    private val items: List<Pair<BadgeType, Sushi?>>,
    private val expanded: MutableState<Boolean>,
    private val onToggle: (Sushi, Boolean) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // If changed has no bits in 0x70, the composer is asked whether the index changed: 32 if
        // it did, 16 if not. For example, changed=0 with the same index gives dirty=16.
        val dirty = if (changed and 0x70 == 0) {
            changed or if (composer.changed(index)) 32 else 16
        } else {
            changed
        }
        // Skip when the index is unchanged and the composer allows skipping
        if (dirty and 0x2d1 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The index wraps, so index 5 with 3 items picks item 2. An empty list makes the modulo
        // throw ArithmeticException.
        val item = items[index % items.size]
        val modifier = Modifier
        when (item.first.ordinal) {
            0 -> {
                composer.startReplaceableGroup(883685397)
                // A null sushi in an ordinal-0 row makes this cast throw.
                val sushi = item.second as Sushi
                val images = sushi.images
                // A new resolver is created per row. Without images, the URL is null.
                val imageUrl = if (images != null) ImageUrlResolver().resolve(images, null) else null
                // A missing stock gauge shows as 0f and a missing price as an empty string.
                SushiItemContent(
                    SushiItemState(
                        imageUrl,
                        sushi.gaugeRemainingStockPercent ?: 0f,
                        sushi.price.orEmpty(),
                        SushiToggleAction(onToggle, sushi, expanded),
                    ),
                    modifier.padding(start = 16.dp).testTag("SushiItem"),
                    composer,
                    48,
                    0,
                )
                composer.endReplaceableGroup()
            }

            1 -> {
                composer.startReplaceableGroup(883686240)
                val buttonModifier = modifier.padding(start = 16.dp)
                // The toggle lambda is remembered in its own group. It is rebuilt only when the
                // expanded state object changes or nothing is stored yet, so recompositions reuse
                // the same instance.
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(expanded)
                var onClick = composer.rememberedValue()
                if (stateChanged || onClick == Composer.Empty) {
                    onClick = BooleanToggleAction(expanded)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                SoldOutButton(buttonModifier, onClick as () -> Unit, composer, 6, 0)
                composer.endReplaceableGroup()
            }

            else -> {
                // Other ordinals open and close an empty group and emit no UI.
                composer.startReplaceableGroup(883686475)
                composer.endReplaceableGroup()
            }
        }
    }
}
