/*
 * Chooses the register screen's scaffold from the fragment's register view model value. When a
 * date can be read from that value, a date top bar with a PaymentMethodsLoader action wraps
 * RegisterComposeContent. Otherwise a top bar titled with the register title string, with
 * RegisterNavControllerLookup, wraps RegisterFragmentBody. Each branch is bracketed by composer.e
 * with its own key and composer.F.
 */
package com.altetor.qoqa.views.fragments

import ch.alpsoft.qoqa.ui.R
import d2.g_2
import app.ui.components.DateTopBarConfig
import app.ui.components.DateTopBarScaffold
import app.ui.components.TopBarConfig
import app.ui.components.TopBarScaffold
import kotlin.jvm.internal.Lambda
import org.joda.time.DateTime
import app.screens.RegisterFragmentArgs

class RegisterContent(
    val fragment: RegisterFragment
) : Lambda<Unit>(2), Function2<g_2, Int, Unit> {

	override fun invoke(composer: g_2, changed: Int) {
		// With changed = 2, masking with 0b1011 gives 0b0010, so composer.r() decides. With
		// changed = 0 the mask gives 0, which differs, and the scaffold is built without calling
		// r().
		if (changed.and(0b1011) != 0b0010 || !composer.r()) {
			// An unparsable date falls back to the plain register screen
			val date = try {
				// The cast sits inside the try, so a value that is null or not a
				// RegisterFragmentArgs also lands in the catch and yields null.
				DateTime.z((fragment.registerViewModel.value as RegisterFragmentArgs).date)
			} catch (e: Exception) {
				null
			}
			if (date != null) {
				composer.e(155656305)
				DateTopBarScaffold(
					DateTopBarConfig(
						date, PaymentMethodsLoader(fragment), null, null, false), null,
					androidx.activity.o_2.q(composer, 599479408, RegisterComposeContent(fragment)), composer, 392, 2)
				composer.F()
			} else {
				composer.e(155656867)
				TopBarScaffold(
					TopBarConfig(
						sa.b_2.v(R.string.register_title, composer), null, false,
						null, null,
						RegisterNavControllerLookup(
							fragment), 126),
					null,
					androidx.activity.o_2.q(composer, 1279677975, RegisterFragmentBody(fragment)),
					composer,
					384, 2)
				composer.F()
			}
			return
		} else {
			// Reached only when the mask gives 0b0010 and r() returns true; then nothing is built.
			composer.v()
			return
		}
	}
}
