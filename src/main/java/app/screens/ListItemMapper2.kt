package app.screens

import kotlin.jvm.internal.Lambda

/**
 * Maps a list index to the delegate's result for the item at that index.
 */
internal class ListItemMapper2(
    private val items: List<Any?>,
    private val delegate: (Any?) -> Any?,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * items[index] throws IndexOutOfBoundsException outside the list; null items are passed
     * through to the delegate.
     */
    override fun invoke(index: Int): Any? = delegate.invoke(items[index])
}
