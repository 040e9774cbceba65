/*
 * Lays out attribute entries in a vertical column, passing every active one to RenderMenu as its
 * state.
 */
package app.attribute

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ch.alpsoft.qoqa.ui.R

/**
 * An empty list, or one with no active entries, yields an empty Column with no spacers.
 */
@Composable
fun AttributeList(
    attributes: List<HybridAttribute>,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // Only active attributes are shown, each followed by a spacer
        attributes
            .filter { it.active }
            .forEach { attribute ->
                RenderMenu(state = attribute)
                // The spacer also follows the last entry, so the column ends with padding_default
                // of trailing space.
                Spacer(
                    modifier = Modifier.height(dimensionResource(R.dimen.padding_default))
                )
            }
    }
}
