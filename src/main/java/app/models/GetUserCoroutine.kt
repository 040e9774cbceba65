/*
 * Fetches a user by id from the API, stores the current time in preferences, and then saves the
 * user.
 */
package app.models

import ch.altetor.api.json_api.User
import moe.banana.jsonapi2.h_2
import org.joda.time.DateTime

suspend fun UserModel.getUser(userId: String) {
    val user = api.getUser(userId) as h_2<User>
    val now = DateTime()
    val mPrefs = sessionStore.getPreferences()
    val editor = mPrefs.edit()
    // Stored as epoch milliseconds, before saveUser runs.
    editor.putLong("user_updated_at", now.millis)
    editor.apply()
    saveUser(user.get() as User)
}
