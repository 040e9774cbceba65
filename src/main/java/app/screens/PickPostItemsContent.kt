/*
 * Draws the list entry for one pick-post point. The entry is a divider, the point's name on a
 * single line, then a row with the street in primary colour and the zip and city in secondary
 * colour. The caller supplies the index, and the fragment is passed on so that the click handler
 * can act on it.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.altetor.api.json_api.PickPostPoint
import com.altetor.qoqa.views.fragments.PickPostFragment
import components.SectionDivider
import colors.AppTheme

class PickPostItemsContent(
    private val items: List<PickPostPoint>,
    private val fragment: PickPostFragment
) {

    @Composable
    operator fun invoke(index: Int) {
        // The index must lie within items, or the list lookup throws IndexOutOfBoundsException.
        val point = items[index]
        val modifier = Modifier
        // Column holding the divider, the point's name and its address row; choosing it opens the
        // point's detail screen (PickPostSelectAction).
        Column(modifier.clickable(onClick = PickPostSelectAction(fragment, point))) {
            SectionDivider()
            // The same 16 dp is used for the top gap and for the horizontal padding of the name
            // and the address row, so both start at the same inset.
            val spacing = 16f
            Spacer(modifier.height(spacing.dp))
            val name = point.name
            val title = name ?: ""
            Text(
                title, modifier.padding(horizontal = spacing.dp), color = AppTheme.colors.text.primary,
                maxLines = 1, style = AppTheme.typography.headline
            )

            // Row with the street and the zip code and city
            Row(modifier.padding(horizontal = spacing.dp), verticalAlignment = Alignment.CenterVertically) {
                val street = point.street
                val streetText = street ?: ""
                Text(streetText, color = AppTheme.colors.text.primary, maxLines = 1, style = AppTheme.typography.body)
                // Example: with zip "1000" and city "Town", the parts join to " · 1000 Town",
                // which follows the street on the same line.
                val location = listOf(" \u00b7 ", point.zip, " ", point.city).joinToString("")
                Text(location, color = AppTheme.colors.text.secondary, maxLines = 1, style = AppTheme.typography.body)
            }
            Spacer(modifier.height(18.dp))
        }
    }
}
