/*
 * A no-argument callback that does nothing, for places needing an action.
 */
package app.viewmodel2

class UnitLambda : Function0<Unit> {
    override fun invoke() {
        return
    }

}
