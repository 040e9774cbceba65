/*
 * Draws the search field's placeholder as text, using the k style from the typography and the
 * color colors.c.c. When both bits 0 and 3 of changed are clear and r() holds, v() runs instead.
 */
package app.ui.components

class TextContentLambda(val state: SearchTextFieldState) : mt.l_2(2), lt.p_2<d2.g_2, Int, ys.u_2> {
    override fun l0(composer: d2.g_2, changed: Int): ys.u_2 {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            val composerTrace = d2.d0_2.a_5
            val placeholder = state.placeholder
            // A null placeholder is shown as an empty string, so the text call always gets a
            // value.
            val text = placeholder ?: ""
            composer.e(1241041284)
            val typography = composer.x(fl.i_2.b_4) as fl.l_2
            composer.F()
            val typoStyle = typography.k
            composer.e(639077797)
            val colors = composer.x(fl.i_2.a_5) as fl.d_2
            composer.F()
            a2.e7_2.c(text, null, colors.c.c, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, typoStyle, composer, 0, 0, 32762)
        }
        return ys.u_2.a
    }
}
