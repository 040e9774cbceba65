/*
 * Two-argument callback that draws the "other" screen as two nested layout levels built through
 * the composer. The outer level uses a modifier from ej.b_2.x with 64f as its fourth float. The
 * inner level uses ej.b_2.v with 16f. Both levels share the same arrangement, alignment,
 * composition-local keys and setter values. Inside, the support, links, legal and rate sections
 * render in that order. The footer then renders between two identical runs of F, F, G, F, F calls
 * on the composer.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OtherFragment

import kotlin.jvm.internal.Lambda

class OtherContent(
    private val fragment: OtherFragment,
) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // Example: changed = 2 masks to 2, so composer.v() runs if composer.r() is true; changed =
        // 3 masks to 3 and goes to the else branch.
        if ((changed and 11) == 2 && composer.r()) {
            composer.v()
        } else {
            // companion is kept because the inner modifier at the second level starts from it as
            // well.
            val companion = p2.h_2.a_2.D
            val modifier = ej.b_2.x(
                androidx.activity.t_2.F(companion, androidx.activity.t_2.z(composer)),
                0.0f,
                0.0f,
                0.0f,
                64f,
                7
            )
            composer.e(-483455358)
            // These two are held in locals so the inner measure policy can be built from the same
            // arrangement and alignment.
            val verticalArrangement = s1.d_2.c
            val horizontalAlignment = p2.a_2.a_3.m
            val measurePolicy = s1.r_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.e(-1323940314)
            // The three local keys are kept so the inner level reads density, layout direction and
            // view configuration through the same keys as the outer one.
            val localDensity = androidx.compose.ui.platform.e1_2.e_4
            val density = composer.x(localDensity) as e4.b_2
            val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
            val layoutDirection = composer.x(localLayoutDirection) as e4.j_2
            val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
            val viewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
            val constructor = k3.f_2.a_2.b_4
            val content = y1.b1_2.s(modifier)
            // A failing check ends the call with NullPointerException right after ah.o2_2.k(),
            // before anything is set on the composer.
            if (composer.u() !is d2.d_2<*>) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.s(constructor)
            } else {
                composer.z()
            }
            composer.t()
            // The setter values are stored so the same four can be passed again to a2.d1_2.b for
            // the inner node.
            val setMeasurePolicy = k3.f_2.a_2.e_4
            ah.q2_2.r0(composer, measurePolicy, setMeasurePolicy)
            val setDensity = k3.f_2.a_2.d_4
            ah.q2_2.r0(composer, density, setDensity)
            val setLayoutDirection = k3.f_2.a_2.f
            ah.q2_2.r0(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = k3.f_2.a_2.g
            k3.x_2.b(0, content, b0.b_2.b(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585, -1163856341)
            val innerModifier = ej.b_2.v(companion, 16f, 0.0f, 2)
            // hl.s0_2.g takes the same two integers that the outer level hands separately to
            // composer.e, along with the shared arrangement and alignment.
            val innerMeasurePolicy = hl.s0_2.g(composer, -483455358, verticalArrangement, horizontalAlignment, composer, -1323940314)
            val innerDensity = composer.x(localDensity) as e4.b_2
            val innerLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
            val innerViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
            val innerContent = y1.b1_2.s(innerModifier)
            // The inner level repeats the outer check, so both nodes require composer.u() to be a
            // d2.d_2.
            if (composer.u() !is d2.d_2<*>) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.s(constructor)
            } else {
                composer.z()
            }
            k3.x_2.b(
                0,
                innerContent,
                a2.d1_2.b(
                    composer, composer, innerMeasurePolicy, setMeasurePolicy, composer, innerDensity, setDensity,
                    composer, innerLayoutDirection, setLayoutDirection, composer, innerViewConfiguration,
                    setViewConfiguration, composer
                ),
                composer,
                2058660585,
                -1163856341
            )
            // Each section call gets 8 as its last argument, and their order here sets the order
            // in which they render.
            OtherFragment.renderSupportSection(fragment, composer, 8)
            OtherFragment.renderLinks(fragment, composer, 8)
            OtherFragment.renderLegalSection(fragment, composer, 8)
            OtherFragment.renderRateSection(fragment, composer, 8)
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
            // The footer renders only after the first F, F, G, F, F run; moving it changes which
            // calls have already been made on the composer.
            OtherFragment.renderFooter(fragment, composer, 8)
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
