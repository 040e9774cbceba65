/*
 * Passes the item at an index to the action and returns its result.
 */
package app.screens

class IndexedListItemAction(
	private val items: List<Any?>,
	private val action: (Any?) -> Any?
) : (Int) -> Any? {

	override fun invoke(index: Int): Any? {
		return action.invoke(items[index])
	}
}
