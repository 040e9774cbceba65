/*
 * Draws a full-width, 48 dp tall button row from the given state: a leading ruler icon, the
 * optional title, and a trailing chevron, all tinted with one content colour. Tapping anywhere on
 * the surface calls the state's onClick. The row content sits centred in a full-width Box. Fixed
 * spacers of 24 dp and 12 dp set the edge and icon-to-text gaps, and a weighted spacer takes up
 * whatever width is left between the title and the chevron.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import colors.DesignSystem
import colors.AppTheme

@Composable
fun CartNavigationRow(
    state: SizeGuideButtonState,
    modifier: Modifier = Modifier
) {

    // One colour shared by both icons and the text, so they always match.
    val contentColor = DesignSystem.colors.content.primary

    Surface(
        color = DesignSystem.colors.surface.secondary,
        shape = DesignSystem.shapes.button,
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .clip(DesignSystem.shapes.button)
            .clickable { state.onClick.invoke() }
            .then(modifier)
    ) {
        Box(Modifier.fillMaxWidth()) {
            Row(Modifier.align(Alignment.Center)) {
                Spacer(Modifier.width(24.dp))
                // Both icons pass a null contentDescription, so screen readers skip them and read
                // only the title.
                Icon(
                    painter = painterResource(id = ch.alpsoft.qoqa.ui.R.drawable.ic_ruler),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = contentColor
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    text = state.title ?: "",
                    color = contentColor,
                    style = AppTheme.typography.uiCopyDefault
                )
                // Pushes the chevron to the end of the row
                Spacer(Modifier.weight(2f))
                Icon(
                    painter = painterResource(ch.alpsoft.qoqa.ui.R.drawable.chevron_right_dark),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = contentColor
                )
                Spacer(Modifier.width(24.dp))
            }
        }
    }
}
