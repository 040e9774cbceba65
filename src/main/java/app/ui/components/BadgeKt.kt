/*
 * Shows an integer counter as text inside a box whose measure step makes counters below 100 a
 * square. The measure object is kept by the composer and rebuilt only when needed. Bits built from
 * changed and defaults decide whether v() stands in for the whole body. A lambda handed to the
 * scope calls Badge again with the same arguments.
 */
package app.ui.components

fun Badge(state: NotificationDotState, modifier: p2.h_2?, composer: d2.g_2, changed: Int, defaults: Int) {
    var dirty = changed
    val restartComposer = composer.o(-1634443435)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.H(state)) 4 else 2) or changed
    }
    val modifierDefault = defaults and 2
    var resolvedModifier: p2.h_2?
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
        resolvedModifier = modifier
    } else if ((changed and 0x70) == 0) {
        resolvedModifier = modifier
        dirty = dirty or (if (restartComposer.H(modifier)) 32 else 16)
    } else {
        resolvedModifier = modifier
    }
    // Mask 0x5b gives 18 only when the state slot holds 2 and the modifier slot holds 16. For
    // example, changed 0 and defaults 0 with both H calls false give dirty 2, then 18, so v() runs
    // when r() also holds.
    if ((dirty and 0x5b) == 18 && restartComposer.r()) {
        restartComposer.v()
    } else {
        val companion = p2.h_2.a_2.D
        if (modifierDefault != 0) {
            // The default is applied inside the body, so whenever bit 1 of defaults is set, any
            // passed modifier is replaced by the companion value.
            resolvedModifier = companion
        }
        val composerTrace = d2.d0_2.a_5
        val clipped = sa.b_2.m(resolvedModifier, x1.g_2.a)
        restartComposer.e(639077797)
        val localColors = fl.i_2.a_5
        val colors = restartComposer.x(localColors) as fl.d_2
        restartComposer.S(false)
        val background = ah.q2_2.p(clipped, colors.a.j)

        // Measure policy is remembered per state; small counters are laid out as a square.
        restartComposer.e(1157296644)
        val stateChanged = restartComposer.H(state)
        var measure: Any? = restartComposer.c0()
        // The object reads state.counter when it runs, so it must be rebuilt when H reports a new
        // state. It is also rebuilt when c0 returns d2.g_2.a_2.a; otherwise the stored one is
        // reused.
        if (stateChanged || measure == d2.g_2.a_2.a) {
            measure = object : mt.l_2(3), lt.q_2<i3.f0_2, i3.a0_2, e4.a_2, Any?> {
                override fun I(scope: i3.f0_2, measurable: i3.a0_2, constraints: e4.a_2): Any? {
                    val constraintsValue = constraints.a
                    val measured = measurable.v(constraintsValue)
                    val placeableHeight = measured.E
                    val placeableWidth = measured.D
                    // For example, text measured 14 wide and 18 tall at counter 7 gives an 18 by
                    // 18 layout. At 100 or more, the measured width and height pass through
                    // unchanged.
                    val (width, height) = if (state.counter < 100) {
                        val dimension = Math.max(placeableHeight, placeableWidth)
                        dimension to dimension
                    } else {
                        placeableWidth to measured.E
                    }
                    val placement = BadgePlacement(measured, width, placeableWidth, height, placeableHeight)
                    return scope.K(width, height, zs.y_2.D, placement)
                }
            }
            restartComposer.G0(measure)
        }
        restartComposer.S(false)
        @Suppress("UNCHECKED_CAST")
        val measuredModifier = ah.y0_2.w(background, measure as lt.q_2<i3.f0_2, i3.a0_2, e4.a_2, Any?>)

        restartComposer.e(733328855)
        val boxPolicy = s1.j_2.c(p2.a_2.a_3.a, false, restartComposer)
        restartComposer.e(-1323940314)
        val density = restartComposer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
        val layoutDirection = restartComposer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
        val viewConfiguration = restartComposer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
        val constructor = k3.f_2.a_2.b_4
        val skippable = y1.b1_2.s(measuredModifier)
        if (restartComposer.a !is d2.d_2) {
            ah.o2_2.k()
        }
        restartComposer.q()
        if (restartComposer.L) {
            restartComposer.s(constructor)
        } else {
            restartComposer.z()
        }
        restartComposer.x = false
        ah.q2_2.r0(restartComposer, boxPolicy, k3.f_2.a_2.e_4)
        ah.q2_2.r0(restartComposer, density, k3.f_2.a_2.d_4)
        ah.q2_2.r0(restartComposer, layoutDirection, k3.f_2.a_2.f)
        d5.i_2.a(0, skippable, i3.d0_2.d(restartComposer, viewConfiguration, k3.f_2.a_2.g, restartComposer), restartComposer,
                2058660585, -2137368960)

        val counter = state.counter
        val counterText = counter.toString()
        restartComposer.e(1241041284)
        val typography = restartComposer.x(fl.i_2.b_4) as fl.l_2
        restartComposer.S(false)
        val textStyle = typography.n
        restartComposer.e(639077797)
        val textColors = restartComposer.x(localColors) as fl.d_2
        restartComposer.S(false)
        val textColor = textColors.c.o
        // The same threshold of 100 picks the text modifier: v with 4f below it, and u with 8f and
        // 4f above it.
        a2.e7_2.c(counterText, if (counter < 100) ej.b_2.v(companion, 0.0f, 4f, 1) else ej.b_2.u(companion, 8f, 4f), textColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, restartComposer, 0, 0, 32760)
        b4.k_2.j(restartComposer, false, false, true, false)
        restartComposer.S(false)
    }

    // Restarts this composable when its scope is invalidated.
    val scope = restartComposer.V()
    if (scope != null) {
        // This value is read after the default step, so a defaulted call captures the companion
        // value. Because bit 1 of defaults stays set, the rerun resolves it the same way.
        val restartModifier = resolvedModifier
        scope.a(object : mt.l_2(2), lt.p_2<d2.g_2, Int, ys.u_2> {
            override fun l0(restartedComposer: d2.g_2, restartFlags: Int): ys.u_2 {
                // Bit 0 is or'ed into the original changed on each rerun, while defaults passes
                // through as received.
                Badge(state, restartModifier, restartedComposer, changed or 1, defaults)
                return ys.u_2.a
            }
        })
    }
}
