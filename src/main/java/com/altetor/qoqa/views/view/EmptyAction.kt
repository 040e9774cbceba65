/*
 * A shared no-argument function object whose invocation does nothing and returns Unit.
 */
package com.altetor.qoqa.views.view

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
