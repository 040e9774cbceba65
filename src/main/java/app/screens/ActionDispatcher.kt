package app.screens

import kotlin.jvm.internal.Lambda

class ActionDispatcher(val handler: s2.h_2) : Lambda<Unit>(1), (y1.p0_2) -> Unit {
    override fun invoke(pt: y1.p0_2) {
        // The argument is ignored, and 6 is always passed to the handler.
        handler.a(6)
    }
}
