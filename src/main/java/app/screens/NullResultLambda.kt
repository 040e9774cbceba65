/*
 * Constant callback that ignores its argument and always returns null, shared as a single
 * instance.
 */
package app.screens

object NullResultLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
