/*
 * Key made of a Destination, an optional name and an id. It is compared by value on all three
 * fields, so equal keys match in hashed collections.
 */
package keys

import m8.Destination

class ValueKey(
    val model: Destination,
    val name: String?,
    val id: Int
) : JsonApiUtils() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ValueKey && model == other.model && name == other.name && id == other.id
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        // A null name hashes as 0, which keeps equal keys with no name on the same hash.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }
}
