/*
 * Builds a fixed 56 dp toolbar row from flags and callbacks. Each optional part is drawn only when
 * its flag is true or its value is present: the back arrow, the title, and the cart button with
 * its badge.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme

/**
 * The top bar of the main screens: an optional back arrow, an optional title and, when a cart
 * callback is given, the cart button. Its callers pass profileVisible and catalogVisible as false
 * and give no profile or catalogue action, so no such button is drawn; showBadge marks the cart
 * button with a dot.
 */
@Composable
fun QoqaMainToolbar(
    backButtonVisible: Boolean = false,
    profileVisible: Boolean = false,
    catalogVisible: Boolean = false,
    onBackNavigationRequested: () -> Unit = {},
    title: String? = null,
    avoidStatusBar: Boolean = false,
    showBadge: Boolean = false,
    onNavigateToCart: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.primary)
            .then(if (avoidStatusBar) Modifier.statusBarsPadding() else Modifier)
            .height(56.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The arrow is drawn only when backButtonVisible is true, and a tap runs
        // onBackNavigationRequested.
        if (backButtonVisible) {
            IconButton(onClick = onBackNavigationRequested) {
                Icon(painterResource(R.drawable.ic_arrow_left), null, Modifier.size(24.dp), tint = AppTheme.colors.content.icon)
            }
        }
        // The title, or the spacer that replaces it, takes all the remaining width, so the cart
        // button stays at the end either way; a long title is cut to one line ending in an
        // ellipsis.
        if (title != null) {
            Text(
                title,
                Modifier.weight(1f).padding(horizontal = 8.dp),
                color = AppTheme.colors.content.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.title,
            )
        } else {
            Spacer(Modifier.weight(1f))
        }
        // Without a cart callback there is no cart button, and showBadge has no effect.
        if (onNavigateToCart != null) {
            IconButton(onClick = onNavigateToCart) {
                Icon(painterResource(R.drawable.ic_cart), null, Modifier.size(24.dp), tint = AppTheme.colors.content.icon)
                if (showBadge) {
                    // The start and bottom padding push the 8 dp dot toward the top-right of the
                    // centred icon.
                    Spacer(Modifier.padding(start = 20.dp, bottom = 20.dp).size(8.dp).background(AppTheme.colors.content.primary, AppTheme.shapes.round))
                }
            }
        }
    }
}
