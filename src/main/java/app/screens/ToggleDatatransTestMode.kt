/*
 * Flips the datatrans_test_mode flag stored in the tracker service's SharedPreferences, then shows
 * a debug notification.
 */
package app.screens

import android.content.SharedPreferences
import com.altetor.qoqa.views.fragments.OtherFragment
import app.di.DebugInfoNotifier

internal class ToggleDatatransTestMode(private val fragment: OtherFragment) : Function0<Unit> {
    override fun invoke() {
        val fragment = this@ToggleDatatransTestMode.fragment
        val userRepository = fragment.trackerService
        // A missing key reads as true, so the first toggle stores false.
        val testMode = !fragment.trackerService.getPreferences().getBoolean("datatrans_test_mode", true)
        val preferences: SharedPreferences = userRepository.getPreferences()
        val editor = preferences.edit()
        editor.putBoolean("datatrans_test_mode", testMode)
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // value when the notification is shown.
        editor.apply()
        fragment.supportService.showDebugNotification()
    }
}
