package app.checkout.compose

import app.support.u5_2
import androidx.activity.o_2
import d2.g_2
import colors.AppTheme
import colors.ColorScheme
import app.models.AppPreferences
import app.listeners.LegacyComponentsBaseAdapter
import app.checkout.ui.OfferSpaceComposables

/**
 * Forwards the adapter's selection events, click callbacks, image loader and selection state
 * unchanged to OfferSpaceComposables.selectionContent.
 */
class SelectionContent(
    val adapter: LegacyComponentsBaseAdapter,
) : (g_2, Int) -> Unit {
    override fun invoke(composer: g_2, changed: Int) {
        // Bits 0, 1 and 3 of changed are kept. Content is left out only when the result is exactly
        // 0x02 and composer.r() is true. For example, 0x06 masks to 0x02, while 0x0a masks to 0x0a
        // and always emits content.
        if ((changed and 0x0b) == 0x02 && composer.r()) {
            composer.v()
        } else {
            OfferSpaceComposables.selectionContent(
                adapter.selectionEvents,
                adapter.onStringIntClick,
                adapter.onStringPairClick,
                adapter.onStringClick,
                adapter.imageLoader,
                24,
                adapter.selectionState,
                composer,
                2326536,
            )
        }
    }
}

class SurfaceContent(
    val adapter: LegacyComponentsBaseAdapter,
) : (g_2, Int) -> Unit {
    override fun invoke(composer: g_2, changed: Int) {
        if ((changed and 0x0b) == 0x02 && composer.r()) {
            composer.v()
        } else {
            composer.e(639077797)
            // The background colour comes from AppTheme.localColors, and CheckoutHostContent wraps
            // this surface in AppTheme.appTheme so theme.palette supplies it.
            val colors = composer.x(AppTheme.localColors) as ColorScheme
            composer.F()
            u5_2.a(
                null,
                null,
                colors.background.color,
                0L,
                null,
                0.0f,
                o_2.q(composer, 1304822082, SelectionContent(adapter)),
                composer,
                1572864,
                59,
            )
        }
    }
}

/**
 * Nesting order is theme, then surface, then selection content, so every inner layer sees the
 * theme colours.
 */
class CheckoutHostContent(
    val theme: AppPreferences.Theme,
    val adapter: LegacyComponentsBaseAdapter,
) : (g_2, Int) -> Unit {
    override fun invoke(composer: g_2, changed: Int) {
        if ((changed and 0x0b) == 0x02 && composer.r()) {
            composer.v()
        } else {
            AppTheme.appTheme(theme.palette, o_2.q(composer, -928832002, SurfaceContent(adapter)), composer, 48, 0)
        }
    }
}
