package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.z3_2
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

class GuestRegisterNavigateToOffers(@JvmField val fragment: GuestRegisterFragment) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // Takes no input; every call targets offersMosaicFragment with false as the second
        // argument.
        z3_2.n(fragment).p(R.id.offersMosaicFragment, false)
    }
}
