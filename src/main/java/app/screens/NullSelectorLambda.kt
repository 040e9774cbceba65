/*
 * Singleton selector that maps every input, null included, to null.
 */
package app.screens

object NullSelectorLambda : Function1<Any?, Any?> {
  override fun invoke(it: Any?): Any? = null
}
