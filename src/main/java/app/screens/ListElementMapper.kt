/*
 * Maps the element at an index through mapper; an out-of-range index throws
 * IndexOutOfBoundsException.
 */
package app.screens

public class ListElementMapper(private val items: List<Any?>, private val mapper: (Any?) -> Any?) : (Int) -> Any? {
    public override operator fun invoke(v: Int): Any? = mapper(items[v])
}
