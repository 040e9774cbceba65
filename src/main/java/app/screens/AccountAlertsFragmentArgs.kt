package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

/** The alerts screen's navigation arguments: enableAllPush subscribes the default topics when it opens. */
data class AccountAlertsFragmentArgs(val enableAllPush: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AccountAlertsFragmentArgs(bundle.getBoolean("enableAllPush", false))
    }
}
