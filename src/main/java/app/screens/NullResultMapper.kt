/*
 * Maps any argument to null, and INSTANCE is one shared instance exposed as a static field.
 */
package app.screens

class NullResultMapper : Function1<Any?, Any?> {
    override fun invoke(ignored: Any?) = null

    companion object {
        @JvmField
        val INSTANCE = NullResultMapper()
    }
}
