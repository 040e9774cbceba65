/*
 * Draws the register form for the fragment under the same changed-flag check as RegisterContent;
 * otherwise only composer.v() runs.
 */
package com.altetor.qoqa.views.fragments

import d2.g_2
import kotlin.jvm.internal.Lambda

class RegisterFragmentBody(
    val fragment: RegisterFragment
) : Lambda<Unit>(2), Function2<g_2, Int, Unit> {

	override fun invoke(composer: g_2, i: Int) {
		if (i.and(0b1011) != 0b0010 || !composer.r()) {
			fragment.registerForm(40, composer, 70)
		} else {
			composer.v()
		}
	}
}
