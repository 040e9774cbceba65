/*
 * A do-nothing callback, passed where a payment row tap needs no follow-up.
 */
package checkout

object EmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
