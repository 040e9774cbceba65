/*
 * Wraps GuestRegisterContent2 in a StateCard titled with the guest_register_title string, with
 * GuestRegisterNavLambda for the fragment as its navigation lambda. The GuestRegisterJobStarter is
 * kept as a () -> dw.k1 and forwarded as the content's onCancel.
 */
package com.altetor.qoqa.views.fragments

import app.ui.components.StateCardKt
import app.ui.components.StateCardState

class GuestRegisterScaffold(
    val guestRegisterFragment: GuestRegisterFragment,
    onCancel: GuestRegisterJobStarter
) : (s1.d1_2, d2.g_2, Int) -> Unit {
    val onCancel: () -> dw.k1 = onCancel

    override fun invoke(padding: s1.d1_2, composer: d2.g_2, changed: Int) {
        // For changed = 16 the mask gives 16, so the card can be skipped; 17 gives 17 and always
        // builds.
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
            return
        }
        val fragment = guestRegisterFragment
        StateCardKt.StateCard(
            StateCardState(
                sa.b_2.v(ch.alpsoft.qoqa.ui.R.string.guest_register_title, composer),
                null,
                false,
                null,
                null,
                GuestRegisterNavLambda(fragment),
                126
            ),
            null,
            androidx.activity.o_2.q(composer, 241000599, GuestRegisterContent2(fragment, onCancel)),
            composer,
            384,
            2
        )
    }
}
