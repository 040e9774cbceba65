/*
 * Wraps a no-argument lambda as a Function0 that simply runs it.
 */
package checkout

class ActionLambda(val action: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
