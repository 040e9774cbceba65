package app.screens

import s2.h_2
import app.ui4.p0_2

class ScopeActionLambda(val dispatcher: h_2) : (p0_2) -> Unit {
    override fun invoke(receiver: p0_2) {
        // The receiver is ignored, and every call dispatches the same fixed value.
        dispatcher.a(6)
    }

}
