/*
 * Applies result to the list element at the given index; an index outside the list throws.
 */
package app.screens

class IndexedItemLambda(private val list: List<Any>, private val result: Function1<Any, Unit>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return this.result(list[index])
    }
}
