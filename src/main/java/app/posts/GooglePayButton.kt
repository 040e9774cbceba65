/*
 * Draws a 56 dp tall, full-width button clipped to the theme's button shape, holding the Google
 * Pay artwork with a localized content description. The enabled parameter behaves as a loading
 * flag: it chooses between the artwork and a spinner and disables the click modifier.
 */
package app.posts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme

@Composable
fun ShowGooglePayButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // While enabled is set, a progress indicator is shown and clicks are ignored
    Box(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .clip(AppTheme.shapes.button)
            .background(AppTheme.colors.materialColors.background)
            .clickable(
                enabled = !enabled,
                onClick = {
                    onClick()
                },
            ),
    ) {
        // Both branches are aligned to the centre of the Box, so switching between spinner and
        // artwork keeps the content in place.
        if (enabled) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = AppTheme.colors.contentColors.textDarkPrimary,
            )
        } else {
            // The image spans the width but is limited to 24 dp high, leaving the artwork scaled
            // to fit inside the 56 dp box.
            Image(
                painter = painterResource(
                    id = R.drawable.buy_with_googlepay_button_content
                ),
                contentDescription = stringResource(
                    id = R.string.buy_with_googlepay_button_content_description
                ),
                modifier = Modifier
                    .align(Alignment.Center)
                    .height(24.dp)
                    .fillMaxWidth(),
            )
        }
    }
}
