/*
 * Implements KeyValueStore on Android SharedPreferences, opening a new editor for each write and
 * ending it with apply, which updates memory at once and writes to disk in the background.
 */
package app.devicestorage

import android.content.SharedPreferences

class SharedPreferencesStore(private val prefs: SharedPreferences) : KeyValueStore {
    override fun contains(key: String) = prefs.contains(key)

    override fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    override fun putString2(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    override fun remove2(key: String) {
        prefs.edit().remove(key).apply()
    }

    override fun putAll(values: LinkedHashMap<String, Any>) {
        // All entries share one editor and one apply; only String and Int values are stored, so a
        // Long or Boolean entry is skipped without an error.
        prefs.edit().apply {
            values.forEach { local ->
                when (val value = local.value) {
                    is String -> putString(local.key, value)
                    is Int -> putInt(local.key, value)
                }
            }
        }.apply()
    }

    override fun flush() {
        // Edits are applied immediately, so there is nothing to flush.
    }

    /**
     * Returns 0 when no timestamp has been saved.
     */
    override fun getLocationTimestamp(): Long = prefs.getLong("locationTimeStamp", 0)

    override fun setLocationTimestamp(value: Long) {
        prefs.edit().putLong("locationTimeStamp", value).apply()
    }

    override fun getStorageVersion(default: Int): Int = prefs.getInt("storage_version", default)

    override fun setStorageVersion(value: Int) {
        prefs.edit().putInt("storage_version", value).apply()
    }
}
