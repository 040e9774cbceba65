/*
 * Stacks an offer's title, optional subtitle and price in one column, all in the theme's primary
 * content color. Only the caller's modifier is applied to the column.
 */
package app.offer3

import androidx.compose.material.Text
import androidx.compose.ui.res.dimensionResource
import ch.alpsoft.qoqa.ui.R
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column
import colors.AppTheme

@Composable
fun OfferSpaceTexts(
    state: OfferSpaceTextsState,
    modifier: Modifier = Modifier,
) {
    val content = AppTheme.colors.content.primary
    Column(
        modifier = modifier,
    ) {
        // A null title shows as empty text rather than removing the heading line.
        Text(
            text = state.title ?: "",
            color = content,
            style = AppTheme.typography.uiHeadingSmall,
        )
        // The subtitle appears only when it has non-blank text. Its top and bottom padding come
        // from dimension resources, so when it is skipped the title sits directly above the price.
        state.subtitle
            ?.takeIf { it.isNotBlank() }
            ?.let {
                Text(
                    text = it,
                    style = AppTheme.typography.uiCopyDefault,
                    color = content,
                    modifier =
                        Modifier.padding(
                            top = dimensionResource(R.dimen.padding_minimal),
                            bottom = dimensionResource(R.dimen.padding_default),
                        ),
                )
            }
        // A null price also shows as empty text.
        Text(
            text = state.price ?: "",
            style = AppTheme.typography.uiHeadingLarge,
            color = content,
        )
    }
}
