package app.screens

import kotlin.jvm.internal.Lambda

/** Reads the item at the given index (failing on a bad one) and yields null. */
class ListItemAccessor2(
    private val items: List<*>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        // A non-Number index fails the cast; fractional values are truncated, so 2.7 reads item 2.
        val position = (index as Number).toInt()
        items[position]
        return null
    }
}
