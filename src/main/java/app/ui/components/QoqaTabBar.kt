/*
 * Draws a tab bar whose highlighted tab is kept in local state, seeded from the caller's
 * activeTabIndex. A tap moves the highlight at once and then reports the index to the caller. A
 * different activeTabIndex from the caller resets the local state.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppTheme

/**
 * A row of text tabs; the active one is drawn on the secondary background. A tap makes the tab
 * active and hands its index to onTabActiveIndexSelected.
 */
@Composable
fun QoqaTabBar(
    itemsList: List<String>,
    activeTabIndex: Int,
    onTabActiveIndexSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on activeTabIndex, so a new index from the caller rebuilds this state and drops a
    // tap-chosen value. Otherwise the tapped index survives recomposition even if the caller never
    // passes it back.
    var active by remember(activeTabIndex) { mutableStateOf(activeTabIndex) }
    Row(modifier.background(AppTheme.colors.background.primary, AppTheme.shapes.medium)) {
        // An active value outside 0 until itemsList.size, such as -1, leaves every tab on the
        // primary background.
        itemsList.forEachIndexed { index, item ->
            Text(
                item,
                Modifier
                    .background(
                        if (index == active) AppTheme.colors.background.secondary else AppTheme.colors.background.primary,
                        AppTheme.shapes.medium,
                    )
                    .clickable {
                        // Set before the callback so the highlight moves even when the parent
                        // keeps passing the old activeTabIndex.
                        active = index
                        onTabActiveIndexSelected(index)
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = AppTheme.colors.content.primary,
                style = AppTheme.typography.body,
            )
        }
    }
}
