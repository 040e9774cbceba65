package app.prefs

import android.content.SharedPreferences
import app.storage.IntStore

/**
 * Stores integers in the given SharedPreferences.
 */
class SharedPrefsStore(val prefs: SharedPreferences) : IntStore {
	override fun saveInt(value: Int, key: String): Boolean {
		// commit writes synchronously and returns whether the write succeeded.
		return prefs.edit().putInt(key, value).commit()
	}

	override fun getInt(key: String): Int {
		// A missing key reads as 0, the same as a stored 0.
		return prefs.getInt(key, 0)
	}
}
