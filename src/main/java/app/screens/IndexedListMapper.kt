/*
 * Maps an index argument to mapper applied to the list element at that position.
 */
package app.screens

import kotlin.jvm.internal.Lambda

class IndexedListMapper(val list: List<Any?>, mapper: (Any?) -> Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    val mapper: (Any?) -> Any? = mapper

    override fun invoke(pt: Any?): Any? {
        // Any Number is accepted and truncated by toInt, so 2.9 reads element 2; an index out of
        // range throws IndexOutOfBoundsException.
        val i = (pt as Number).toInt()
        return mapper(list[i])
    }
}
