/*
 * Draws one part of the sushi rules screen from isPaused, a composer and a changed value. It
 * merges isPaused into a dirty value and may skip its work through composer.v(). Otherwise it
 * emits a node through the composer, followed by the "sushi_or" animation driven by isPaused and
 * the section for the second rules title and content.
 */
package app.screens

import com.altetor.qoqa.views.fragments.SushiRulesFragment

import ch.alpsoft.qoqa.ui.R

class SushiRulesContent4(val fragment: SushiRulesFragment) : Function3<d2.a3_2<Boolean>, d2.g_2, Int, Unit> {

    override fun invoke(isPaused: d2.a3_2<Boolean>, composer: d2.g_2, changed: Int) {
        var dirty = changed
        // When changed is 0 these bits are clear, so dirty becomes 4 or 2 depending on
        // composer.H(isPaused).
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.H(isPaused)) 4 else 2
        }

        // When dirty is 2 or 4, dirty and 0x5b gives 2 or 0, never 18, so the else branch runs.
        if ((dirty and 0x5b) == 18 && composer.r()) {
            composer.v()
        } else {
            d2.d0_2.a_5
            composer.e(-483455358)
            val modifier = p2.h_2.a_2.D
            val columnMeasurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
            val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
            val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
            val nodeFactory = k3.f_2.a_2.b_4
            val content = y1.b1_2.s(modifier)
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.s(nodeFactory)
            } else {
                composer.z()
            }
            composer.t()
            ah.q2_2.r0(composer, columnMeasurePolicy, k3.f_2.a_2.e_4)
            ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
            ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
            k3.x_2.b(0, content, b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
            // The flag passed on is ((dirty shl 3) and 0x70) or 6, which is 38 when dirty is 4 and
            // 22 when it is 2.
            SushiRulesFragment.animation(fragment, "sushi_or", isPaused, composer, ((dirty shl 3) and 0x70) or 6)
            SushiRulesFragment.ruleSection(fragment, R.string.sushitrain_rules2_title,
                R.string.sushitrain_rules2_content, composer, 0)
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
