/*
 * Lays out an ImageAttributesState as a grid of tiles drawn by renderItem, optionally topped by a
 * larger preview of the selected attribute's image. The column count follows the screen width, and
 * only active attributes become cells. Each attribute is copied before it is rendered, so its
 * onSelect becomes a non-null forwarding lambda. In some cases its missing subtitle is also
 * replaced by an empty one.
 */
package app.imageattributes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import grid.GridView
import grid.GridViewState
import app.widgets.screenWidthDp
import coil.compose.AsyncImage

@Composable
fun ImageAttributesState.renderList(
    modifier: Modifier = Modifier,
) {
    // Screens under 768 dp wide get 3 columns, wider ones 4: a 600 dp screen gets 3, an 800 dp
    // screen gets 4.
    val screenWidth = screenWidthDp().toInt()
    val wide = 4
    val narrow = 3
    val desiredColumns = when {
        screenWidth in 0 until 768 -> narrow
        else -> wide
    }
    val attributes = attributes
    // Inactive attributes never become cells; sold-out ones still do, and renderItem draws them
    // dimmed.
    val activeAttributes = attributes.filter { it.active }

    Column(modifier = modifier) {
        if (displayPreview) {
            // The preview scans all attributes, inactive ones included, and takes the first
            // selected one; nothing is shown if none is selected or it has no data.
            val selectedAttribute = attributes.firstOrNull { it.selected }
            selectedAttribute?.data?.let {
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    modifier = Modifier.aspectRatio(1.5F)
                        .padding(bottom = 8.dp),
                    alignment = Alignment.Center,
                )
            }
        }

        GridView(
            GridViewState(
                desiredColumns,
                activeAttributes.filter { it.active },
                Modifier.fillMaxWidth()
                    .padding(bottom = dimensionResource(ch.alpsoft.qoqa.ui.R.dimen.padding_default)),
                Modifier.fillMaxWidth(),
            ) { attribute ->
                val item = when {
                    // Subtitle padding happens only when some active attribute sets
                    // expandIfNeeded. Example: tile A has subtitle "XL", tile B has none, and an
                    // active tile sets expandIfNeeded. B is then drawn with subtitle "", which
                    // shows as an empty line when B.showSubtitle is true. In every branch onSelect
                    // is wrapped, and a null callback becomes a lambda that does nothing.
                    activeAttributes.none { it.expandIfNeeded } -> attribute.copy(
                        onSelect = { attributeId ->
                            attribute.onSelect?.invoke(attributeId)
                        },
                    )

                    else -> when {
                        // Reserve a subtitle line so items stay aligned with those that have one
                        activeAttributes.any { !it.subtitle.isNullOrBlank() } &&
                            attribute.subtitle.isNullOrBlank() -> attribute.copy(
                            subtitle = "",
                            onSelect = { attributeId ->
                                attribute.onSelect?.invoke(attributeId)
                            },
                        )

                        else -> attribute.copy(
                            onSelect = { attributeId ->
                                attribute.onSelect?.invoke(attributeId)
                            },
                        )
                    }
                }
                // Every cell gets the same weight of 1, so cells in a row share the space equally.
                renderItem(item, Modifier.weight(1.0F))
            },
        )
    }
}
