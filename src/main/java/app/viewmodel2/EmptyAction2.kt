/*
 * A shared no-argument callback whose invocation does nothing.
 */
package app.viewmodel2

object EmptyAction2 : () -> Unit { override fun invoke() {} }
