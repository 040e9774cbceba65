package app.screens

/**
 * Ignores its scope argument; every call passes 6 to action.a.
 */
class ReceiverActionLambda(val action: s2.h_2) : Function1<y1.p0_2, Unit> {
    override fun invoke(scope: y1.p0_2) {
        action.a(6)
    }
}
