/*
 * Singleton function that accepts any argument and always returns null.
 */
package app.screens

object NullReturnLambda: Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
