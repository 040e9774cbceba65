/*
 * Keeps the USP string under a single key of a KeyValueStore; getValue returns an empty string
 * when no value was ever set.
 */
package app.devicestorage

import usp.UspStorage

class UspStringStorage(private val store: KeyValueStore) : UspStorage {
    override fun clear() {
        store.remove2("IABUSPrivacy_String")
    }

    override fun setValue(value: String) {
        store.putString2("IABUSPrivacy_String", value)
    }

    override fun getValue(): String? = store.getString("IABUSPrivacy_String", "")
}
