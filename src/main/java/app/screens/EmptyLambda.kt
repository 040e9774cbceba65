/*
 * A no-op no-argument callback, with one shared INSTANCE for reuse.
 */
package app.screens

class EmptyLambda : () -> Unit {

    override fun invoke() {}

    companion object {
        @JvmField
        val INSTANCE = EmptyLambda()
    }
}
