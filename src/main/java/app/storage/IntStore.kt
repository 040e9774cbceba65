package app.storage

/**
 * Int values saved under a key.
 */
interface IntStore {
    fun saveInt(value: Int, key: String): Boolean
    fun getInt(key: String): Int
}
