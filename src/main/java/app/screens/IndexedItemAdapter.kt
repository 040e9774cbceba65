/*
 * Turns an index into itemFunction's result for items[index]; out-of-range indexes throw.
 */
package app.screens

import kotlin.jvm.internal.Lambda

class IndexedItemAdapter(
    val items: List<*>,
    val itemFunction: (Any?) -> Any?
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = itemFunction(items[index])
}
