/*
 * Lays out one preview card: a row with the country and currency names on the left and an image on
 * the right, then the country code underneath when one exists. Null names render as empty text.
 * All content and actions come from the state object, and image taps are forwarded to
 * state.onImageClick.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import coil.compose.AsyncImage

@Composable
fun StateCard(
    state: StockPreviewContract.State,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Row {
            // Weights of 2 and 1 split the row width, giving the text column two thirds and the
            // image one third.
            Column(
                modifier = Modifier
                    .weight(2f)
                    .padding(end = 12.dp),
            ) {
                Text(
                    text = state.countryName ?: "",
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.bodyLarge,
                )
                Text(
                    text = state.currencyName ?: "",
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.bodyMedium,
                )
            }
            // Taps are enabled only when plusTextPainter is non-null and non-empty, so an empty
            // model gives no click target. The image box keeps a fixed 70 dp height whatever loads
            // into it.
            AsyncImage(
                model = state.plusTextPainter,
                contentDescription = null,
                modifier = Modifier
                    .height(70.dp)
                    .weight(1f)
                    .clickable(
                        enabled = !state.plusTextPainter.isNullOrEmpty(),
                        onClick = { state.onImageClick() },
                    )
                    // Dimmed unless the entry is a favorite
                    .alpha(if (!state.isFavorite) 0.35f else 1f),
                alignment = Alignment.Center,
            )
        }
        // When countryCode is null or empty, the code line is left out entirely rather than shown
        // as empty text.
        if (!state.countryCode.isNullOrEmpty()) {
            Text(
                text = state.countryCode,
                modifier = Modifier.padding(top = 8.dp),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}
