/*
 * Draws an "or" label centred between two horizontal lines that share the row's width.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.QaraqTheme

/** A full-width line split by "or", between the e-mail form and the social sign-in buttons. */
@Composable
fun OrDivider(modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Both dividers have weight 1, so they split the width left beside the label evenly and
        // keep the label in the middle.
        Divider(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.or_divider),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = QaraqTheme.colors.text.primary,
        )
        Divider(modifier = Modifier.weight(1f))
    }
}
