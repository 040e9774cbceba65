/*
 * Describes a store of string keys with string reads and writes, removal, bulk insert, and
 * separate accessors for a location timestamp and the storage version.
 */
package app.devicestorage

interface KeyValueStore {
    fun contains(key: String): Boolean
    fun getString(key: String, default: String?): String?
    fun putString2(key: String, value: String)
    fun remove2(key: String)
    fun putAll(values: LinkedHashMap<String, Any>)
    fun flush()
    fun getLocationTimestamp(): Long
    fun setLocationTimestamp(value: Long)
    fun getStorageVersion(default: Int): Int
    fun setStorageVersion(value: Int)
}
