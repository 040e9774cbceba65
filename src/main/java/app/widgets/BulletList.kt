package app.widgets

import app.support.e7_2

import app.interop.o2_2
import app.interop.q2_2

import androidx.compose.ui.platform.a4_2
import androidx.compose.ui.platform.e1_2

import s1.i1_2
import s1.p1_2

import app.ui4.b1_2

object BulletList {
    fun BulletListContent(state: BulletListState, modifier: p2.h_2?, composer: d2.g_2, changed: Int, default: Int) {
        val `$composer` = composer.o(1495326340)
        val companion = p2.h_2.a_2.D
        // Bit 2 of the defaults mask means no modifier was passed
        val modifier2 = if ((default and 2) != 0) companion else modifier
        `$composer`.e(-483455358)
        val columnPolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, `$composer`)
        `$composer`.e(-1323940314)
        val density = `$composer`.x(e1_2.e_4) as e4.b_2
        val layoutDirection = `$composer`.x(e1_2.k_3) as e4.j_2
        val viewConfiguration = `$composer`.x(e1_2.o_3) as a4_2
        val nodeFactory = k3.f_2.a_2.b_4
        val modifier3 = b1_2.s(modifier2)
        val applier = `$composer`.a
        // Node emission needs a d2.d_2 applier. Any other applier ends in o2_2.k and an exception.
        if (applier !is d2.d_2) {
            o2_2.k()
            throw NullPointerException()
        }
        `$composer`.q()
        // While inserting, a new node comes from the factory. Otherwise the existing node is
        // reused.
        if (`$composer`.L) {
            `$composer`.s(nodeFactory)
        } else {
            `$composer`.z()
        }
        `$composer`.x = false
        // Policy, density and layout direction are written onto the column node before its
        // children.
        q2_2.r0(`$composer`, columnPolicy, k3.f_2.a_2.e_4)
        q2_2.r0(`$composer`, density, k3.f_2.a_2.d_4)
        q2_2.r0(`$composer`, layoutDirection, k3.f_2.a_2.f)
        d5.i_2.a(0, modifier3, i3.d0_2.d(`$composer`, viewConfiguration, k3.f_2.a_2.g, `$composer`), `$composer`, 2058660585, -1163856341)
        // One row per text. Only the bottom padding of 16 is given; mask 7 leaves the other sides
        // at their defaults.
        for (element in state.texts) {
            val modifier4 = ej.b_2.x(companion, 0.0F, 0.0F, 0.0F, 16.0F, 7)
            val verticalAlignment = p2.a_2.a_3.k
            `$composer`.e(693286680)
            val rowPolicy = i1_2.a(s1.d_2.a, verticalAlignment, `$composer`)
            `$composer`.e(-1323940314)
            val rowDensity = `$composer`.x(e1_2.e_4) as e4.b_2
            val rowLayoutDirection = `$composer`.x(e1_2.k_3) as e4.j_2
            val rowViewConfiguration = `$composer`.x(e1_2.o_3) as a4_2
            val rowNodeFactory = k3.f_2.a_2.b_4
            val rowModifier = b1_2.s(modifier4)
            if (applier !is d2.d_2) {
                o2_2.k()
                throw NullPointerException()
            }
            `$composer`.q()
            if (`$composer`.L) {
                `$composer`.s(rowNodeFactory)
            } else {
                `$composer`.z()
            }
            `$composer`.x = false
            q2_2.r0(`$composer`, rowPolicy, k3.f_2.a_2.e_4)
            q2_2.r0(`$composer`, rowDensity, k3.f_2.a_2.d_4)
            q2_2.r0(`$composer`, rowLayoutDirection, k3.f_2.a_2.f)
            d5.i_2.a(0, rowModifier, i3.d0_2.d(`$composer`, rowViewConfiguration, k3.f_2.a_2.g, `$composer`), `$composer`, 2058660585, -678309503)
            val dotPadding = 8.0F
            // A dot of size 6 with 8 on each side occupies 22 across before the text.
            p1.q_2.a(p1_2.n(ej.b_2.x(companion, dotPadding, 0.0F, dotPadding, 0.0F, 10), 6.0F), BulletDotDrawer, `$composer`, 54)
            e7_2.c(element, null, state.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, state.textStyle, `$composer`, 0, 0, 32762)
            // Closes the row's groups. The order must mirror the opening calls above.
            b4.k_2.j(`$composer`, false, false, true, false)
            `$composer`.S(false)
        }
        // Closes the column's groups in the same mirrored order.
        b4.k_2.j(`$composer`, false, false, true, false)
        `$composer`.S(false)
        // Re-running with changed or 1 sets bit 0 and keeps the same state, modifier and defaults.
        val scope = `$composer`.V()
        if (scope != null) {
            // Recompose with the same arguments
            scope.a { nestedComposer: d2.g_2, _: Int ->
                BulletListContent(state, modifier2, nestedComposer, changed or 1, default)
            }
        }
    }

    /**
     * Shared draw lambda for every bullet dot, drawn in u2.r_2.b.
     */
    private object BulletDotDrawer : (w2.f_2) -> Unit {
        override fun invoke(drawBehind: w2.f_2) {
            w2.e_2.c(drawBehind, u2.r_2.b, 0.0f, 0L, null, 126)
        }
    }
}
