/*
 * Passes an index and its list item to content; bad indexes throw.
 */
package app.screens

class IndexedItemLambda2(
    val content: Function2<Int, Any?, Any?>,
    val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return content.invoke(index, items[index])
    }
}
