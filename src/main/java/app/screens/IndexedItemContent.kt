/*
 * Maps an index to the delegate's result for the item at that position.
 */
package app.screens

class IndexedItemContent(
    private val items: List<Any?>,
    private val delegate: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(obj: Int): Any? {
        return this.delegate.invoke(items[obj])
    }
}
