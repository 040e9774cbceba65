package app.screens

import app.ui.loading.LoadingIndicator

/**
 * Lazy list item that draws the loading indicator.
 */
internal object ItemLoaderLambda : Function3<t1.g_2, d2.g_2, Int, Unit> {
    override fun invoke(item: t1.g_2, composer: d2.g_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
        } else {
            // The item argument is unused, so every call draws the same indicator.
            LoadingIndicator(null, composer, 0, 1)
        }
    }
}
