package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import d2.g_2
import app.ui.components.BackButton
import kotlin.jvm.internal.Lambda
import app.ui3.LiveShoppingPlayer
import app.ui3.LiveShoppingPlayerState

/**
 * Draws the live-shopping player in an outer box, then a second box aligned to the top end corner
 * that holds a back button wired to NavigateUpAction.
 */
class ComposableFragmentContent(
    state: d2.k1<LiveShoppingPlayerState>,
    val composeView: ComposeView
) : Lambda<Unit>(2), Function2<g_2, Int, Unit> {

	/**
	 * The constructor takes a d2.k1, but only this d2.a3_2 view is kept, so every d2.k1 must also
	 * be a d2.a3_2.
	 */
	val state: d2.a3_2<LiveShoppingPlayerState> = state

	override fun invoke(composer: g_2, changed: Int) {
		// Content is emitted unless bits 0b1011 of changed equal exactly 0b0010 and composer.r()
		// holds; for example, changed = 0b0110 masks to 0b0010.
		if (changed.and(0b1011) != 0b0010 || !composer.r()) {
			// Outer box holding the player
			composer.e(733328855)
			val modifier = p2.h_2.a_2.D
			val topStart = p2.a_2.a_3.a
			val boxMeasurePolicy = s1.j_2.c(topStart, false, composer)
			composer.e(-1323940314)
			val localDensity = androidx.compose.ui.platform.e1_2.e_4
			val density = composer.x(localDensity) as e4.b_2
			val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
			val layoutDirection = composer.x(localLayoutDirection) as e4.j_2
			val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
			val viewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
			val nodeFactory = k3.f_2.a_2.b_4
			val materialized = y1.b1_2.s(modifier)
			// Execution continues only when composer.u() is a d2.d_2; otherwise ah.o2_2.k() runs,
			// and a NullPointerException follows if it returns.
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
			val setMeasurePolicy = k3.f_2.a_2.e_4
			ah.q2_2.r0(composer, boxMeasurePolicy, setMeasurePolicy)
			val setDensity = k3.f_2.a_2.d_4
			ah.q2_2.r0(composer, density, setDensity)
			val setLayoutDirection = k3.f_2.a_2.f
			ah.q2_2.r0(composer, layoutDirection, setLayoutDirection)
			val setViewConfiguration = k3.f_2.a_2.g
			k3.x_2.b(0, materialized, b0.b_2.b(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585, -2137368960)
			LiveShoppingPlayer(state.value, composer, 8)
			// Inner box in the top end corner holding the back button
			val topEnd = p2.a_2.a_3.c
			val alignModifier = s1.i_2(topEnd, false)
			modifier.g0(alignModifier)
			val padding = 16f
			// Only the second and third values carry the 16f inset; the first and fourth stay 0f.
			val paddedModifier = ej.b_2.x(alignModifier, 0.0f, padding, padding, 0.0f, 9)
			composer.e(733328855)
			val boxMeasurePolicy2 = s1.j_2.c(topStart, false, composer)
			composer.e(-1323940314)
			val density2 = composer.x(localDensity) as e4.b_2
			val layoutDirection2 = composer.x(localLayoutDirection) as e4.j_2
			val viewConfiguration2 = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
			val materialized2 = y1.b1_2.s(paddedModifier)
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
			materialized2.I(
				a2.d1_2.b(
					composer, composer, boxMeasurePolicy2, setMeasurePolicy, composer, density2, setDensity,
					composer, layoutDirection2, setLayoutDirection, composer, viewConfiguration2,
					setViewConfiguration, composer
				), composer, 0
			)
			composer.e(2058660585)
			composer.e(-2137368960)
			BackButton(null, 0L, NavigateUpAction(composeView), composer, 0, 3)
			// These closing calls balance the keyed e(...) openings and the two keys handed to
			// k3.x_2.b, so add or remove them only in pairs.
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
			return
		} else {
			composer.v()
			return
		}
	}
}
