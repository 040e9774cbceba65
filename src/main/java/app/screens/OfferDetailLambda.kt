/*
 * Draws the offer detail screen in QaraqTheme, using the theme from the fragment's preferences and
 * OfferDetailThemedContent as the body. The preferences are read again on every call that does not
 * take the composer.v() branch.
 */
package app.screens

import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.OfferDetailFragment

/**
 * Composes the offer detail content in the app theme.
 */
internal class OfferDetailLambda(
    private val fragment: OfferDetailFragment
) : Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 11) == 2 && composer.r()) {
            composer.v()
        } else {
            QaraqTheme(
                fragment.appPreferences.getThemeSettings().theme,
                androidx.activity.o_2.q(composer, 770007628, OfferDetailThemedContent(fragment)),
                composer,
                48,
                0
            )
        }
    }
}
