/*
 * Three-argument function object that emits the sushi rules content through the composer it
 * receives. It casts its arguments and derives a flags value, then either calls composer.v() or
 * builds an outer block with SushiRulesFragment.s0 followed by an inner block holding the
 * sushitrain logo and the intro string. Each block follows the same sequence: e(...) calls, three
 * reads through composer.x, a composer.u() check, then q() and either s(constructor) or z()
 * depending on l(). The run of F() and G() calls at the end follows both blocks in the order
 * written.
 */
package app.screens

import com.altetor.qoqa.views.fragments.SushiRulesFragment
import kotlin.jvm.internal.Lambda

class SushiRulesContent2(val fragment: SushiRulesFragment) : Lambda<Unit>(3), (Any?, Any?, Any?) -> Unit {
    override fun invoke(pt: Any?, pt2: Any?, pt3: Any?) {
        val isPaused = pt as d2.a3_2
        val composer = pt2 as d2.g_2
        // pt3 carries the caller's flags as a Number, which is cast and truncated with toInt.
        val flags = (pt3 as Number).toInt()
        var otherFlags = flags
        // When none of the bits under mask 14 are set, bit 4 is added if composer.H(isPaused) is
        // true and bit 2 otherwise; for example, flags 0 with H true gives otherFlags 4.
        if ((flags and 14) == 0) {
            otherFlags =
                otherFlags or (if (composer.H(isPaused)) (1 shl 2) else (1 shl 1))
        }

        // The body runs unless the masked bits equal 0x12 and composer.r() is true. otherFlags 4
        // gives 4 and 0x5b = 0, so the body runs. Flags 0x12 stay 0x12, because 18 and 14 is 2 and
        // nonzero, and they reach composer.v() whenever r() is true.
        if ((otherFlags and 0x5b) != 0x12 || !composer.r()) {
            val scopeMaxCount = 0
            composer.e(-483455358)
            val contentAlignment = p2.h_2.a_2.D
            val baseAnchor = s1.d_2.c
            val alignmentInColumn = p2.a_2.a_3.m
            val columnMeasurePolicy = s1.r_2.a(baseAnchor, alignmentInColumn, composer)
            composer.e(-1323940314)
            val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
            val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
            val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
            val constructor = k3.f_2.a_2.b_4
            val materializeModifier = y1.b1_2.s(contentAlignment)
            // If composer.u() is not a d2.d_2, ah.o2_2.k() is called and a NullPointerException is
            // thrown, so nothing after this point runs.
            if (composer.u() is d2.d_2) {
                composer.q()
                // l() chooses between s(constructor) and z(); the same constructor value is used
                // again for the inner block.
                if (composer.l()) {
                    composer.s(constructor)
                } else {
                    composer.z()
                }
                composer.t()
                ah.q2_2.r0(composer, columnMeasurePolicy, k3.f_2.a_2.e_4)
                ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
                ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
                k3.x_2.b(scopeMaxCount, materializeModifier, b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
                // The flags passed on move the bits under mask 14 up by three, into mask 0x70, and
                // add 6: otherFlags 4 gives 32 or 6 = 38, and otherFlags 2 gives 22.
                SushiRulesFragment.s0(fragment, "sushi_master", isPaused, composer, (otherFlags shl 3) and 0x70 or 6)
                val columnModifier = ej.b_2.v(ah.q2_2.p(s1.p1_2.f(contentAlignment), zg.d_2.D(composer).a.a), 16f, 0f, 2)
                val columnArrangement = hl.s0_2.g(composer, -483455358, baseAnchor, alignmentInColumn, composer, -1323940314)
                // The inner block reads density, layout direction and view configuration again
                // with the same three keys, rather than reusing the outer values.
                val density2 = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
                val layoutDirection2 = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
                val viewConfiguration2 = composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
                val materializeModifier2 = y1.b1_2.s(columnModifier)
                // This is the same composer.u() check as in the outer block, with the same throw
                // when it fails.
                if (composer.u() is d2.d_2) {
                    composer.q()
                    if (composer.l()) {
                        composer.s(constructor)
                    } else {
                        composer.z()
                    }
                    k3.x_2.b(scopeMaxCount, materializeModifier2, a2.d1_2.b(composer, composer, columnArrangement, k3.f_2.a_2.e_4, composer, density2, k3.f_2.a_2.d_4, composer, layoutDirection2, k3.f_2.a_2.f, composer, viewConfiguration2, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
                    a2.o2_2.a(xe.cd_2.k(ch.alpsoft.qoqa.ui.R.drawable.logo_sushitrain, composer), null, s1.p1_2.p(contentAlignment, 106f), zg.d_2.D(composer).c.a, composer, 440, 0)
                    val nameFontFamily = sa.b_2.v(ch.alpsoft.qoqa.ui.R.string.sushi_inboarding_intro, composer)
                    val captionInstance = zg.d_2.D(composer).c.a
                    val content2 = zg.d_2.G(composer)
                    // The intro text takes the value from zg.d_2.D(composer).c.a, which is also
                    // passed to the logo call above, together with content2.a from
                    // zg.d_2.G(composer).
                    a2.e7_2.c(nameFontFamily, ej.b_2.x(contentAlignment, 0f, 12f, 0f, 0f, 13), captionInstance, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, content2.a, composer, 48, 0, 32760)
                    // The closing run of eight F() and two G() calls comes only after both the
                    // logo and the text have been emitted.
                    composer.F()
                    composer.F()
                    composer.G()
                    composer.F()
                    composer.F()
                    composer.F()
                    composer.F()
                    composer.G()
                    composer.F()
                    composer.F()
                } else {
                    ah.o2_2.k()
                    throw NullPointerException()
                }
            } else {
                ah.o2_2.k()
                throw NullPointerException()
            }
        } else {
            // This branch is reached only when the masked flags equal 0x12 and composer.r() is
            // true; no content is emitted in that case.
            composer.v()
        }
    }
}
