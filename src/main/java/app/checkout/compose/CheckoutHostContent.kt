package app.checkout.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import colors.AppTheme
import app.models.AppPreferences
import app.listeners.LegacyComponentsBaseAdapter
import app.checkout.ui.offerSpaceList

/**
 * Forwards the adapter's selection events, click callbacks, image loader and selection state
 * unchanged to OfferSpaceComposables' offerSpaceList.
 */
@Composable
fun SelectionContent(
    adapter: LegacyComponentsBaseAdapter,
) {
    offerSpaceList(
        adapter.selectionEvents,
        adapter.onStringIntClick,
        adapter.onStringPairClick,
        adapter.onStringClick,
        adapter.imageLoader,
        24f,
        adapter.selectionState,
    )
}

@Composable
fun SurfaceContent(
    adapter: LegacyComponentsBaseAdapter,
) {
    // The background colour comes from AppTheme.colors, and CheckoutHostContent wraps this
    // surface in AppTheme so the theme's palette supplies it.
    val colors = AppTheme.colors
    Surface(
        color = colors.background.primary,
    ) {
        SelectionContent(adapter)
    }
}

/**
 * Nesting order is theme, then surface, then selection content, so every inner layer sees the
 * theme colours.
 */
@Composable
fun CheckoutHostContent(
    theme: AppPreferences.Theme,
    adapter: LegacyComponentsBaseAdapter,
) {
    AppTheme(theme.label) {
        SurfaceContent(adapter)
    }
}
