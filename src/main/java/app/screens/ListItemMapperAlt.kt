package app.screens

import kotlin.jvm.internal.Lambda

/**
 * Alternative mapper lambda for list items: maps an index to the
 * delegate's result for the item at that index.
 */
internal class ListItemMapperAlt(
    private val items: List<Any?>,
    private val delegate: NullReturnLambda,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Out-of-range indices throw IndexOutOfBoundsException; the item reaches the delegate
     * unchanged, even when null.
     */
    override fun invoke(index: Int): Any? = delegate.invoke(items[index])
}
