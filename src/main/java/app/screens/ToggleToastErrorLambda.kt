package app.screens

import com.altetor.qoqa.views.fragments.OtherFragment

/** "Set Toast ERROR to": flips the debug preference under which QoqaApp shows ERROR logs as toasts. */
class ToggleToastErrorLambda(private val fragment: OtherFragment) : () -> Unit {
    override fun invoke() {
        val preferences = fragment.trackerService.debugPreferences()
        preferences.edit().putBoolean("toast_error", !preferences.getBoolean("toast_error", false)).apply()
    }
}
