/*
 * Tests whether an id is in the entry's value set.
 */
package app.offer

class SetMembershipPredicate(
    private val entry: Map.Entry<Int, Set<String>>
) : (String) -> Boolean {
    override fun invoke(id: String): Boolean = id in entry.value
}
