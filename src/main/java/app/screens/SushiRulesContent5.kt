/*
 * Draws the third sushi rules page as a column holding the "shi_fu_mi" Lottie animation, driven by
 * the paused state, followed by the rules title and body text. The change mask decides whether
 * this content is emitted or only composer.v() runs.
 */
package app.screens

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.SushiRulesFragment

class SushiRulesContent5(
	private val fragment: SushiRulesFragment
) : Function3<d2.a3_2<Boolean>, d2.g_2, Int, Unit> {

	override fun invoke(paused: d2.a3_2<Boolean>, composer: d2.g_2, changed: Int) {
		var mask = changed
		// Only compute the change bits for the paused state when the caller did not supply them
		if ((mask and 0x0000000E) == 0) {
			// Example: with changed = 0, mask becomes 4 when H returns true and 2 when it returns
			// false.
			mask = mask or if (composer.H(paused)) 4 else 2
		}
		// 0x5B is 91 and 0x12 is 18. A mask such as 4 gives 4 and 91 = 0, which is not 18, so the
		// body is emitted at once. Only a masked value of 18 reaches the composer.r() check.
		if ((mask and 0x0000005B) != 0x00000012 || !composer.r()) {
			composer.e(-483455358)
			val modifier = p2.h_2.a_2
			val measurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
			composer.e(-1323940314)
			val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
			val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
			val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
			val nodeFactory = k3.f_2.a_2.b_4
			val skippableUpdate = y1.b1_2.s(modifier)
			if (composer.u() !is d2.d_2<*>) {
				ah.o2_2.k()
			}
			composer.q()
			if (composer.l()) {
				composer.s(nodeFactory)
			} else {
				composer.z()
			}
			composer.t()
			ah.q2_2.r0(composer, measurePolicy, k3.f_2.a_2.e_4)
			ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
			ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
			k3.x_2.b(0, skippableUpdate, b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
			fragment.LottieAnimation(
				"shi_fu_mi",
				paused,
				composer,
				mask shl 3 and 0x00000070 or 6
			)
			fragment.RulesContent(R.string.sushitrain_rules3_title, R.string.sushitrain_rules3_content,
				composer, 0)
			composer.F()
			composer.F()
			composer.G()
			composer.F()
			composer.F()
			return
		}
		composer.v()
	}
}
