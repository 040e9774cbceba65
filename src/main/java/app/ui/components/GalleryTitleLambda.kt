/*
 * Draws the text field's label as body-styled text in the dark content color, with an empty string
 * in place of a null label.
 */
package app.ui.components

import app.support.e7_2
import app.ui.theme.AppColors
import app.ui.theme.LocalColors
import app.ui.theme.LocalType
import colors.TypographyStyles
import kotlin.jvm.internal.Lambda

class GalleryTitleLambda(val state: TextFieldState) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {

    override fun invoke(composer: d2.g_2, changed: Int) {
        // When the changed flags masked with 0xb equal 2 and composer.r() is true, nothing is
        // drawn and composer.v() runs instead.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            val scope = d2.d0_2.a_5
            val text = state.label ?: ""
            composer.e(1241041284)
            val typography = composer.x(LocalType) as TypographyStyles
            composer.F()
            val textStyle = typography.body
            composer.e(639077797)
            val colors = composer.x(LocalColors) as AppColors
            composer.F()
            e7_2.c(text, null, colors.content.dark, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, composer, 0, 0, 32762)
        }
    }
}
