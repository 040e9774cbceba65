/*
 * Navigation arguments for the live shopping screen, built from a Bundle.
 */
package app.screens

import android.os.Bundle

data class LiveShoppingFragmentArgs(
    @JvmField val liveUrl: String? = null
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveShoppingFragmentArgs {
            // The bundle's class loader is set before reading, and a missing liveUrl key leaves
            // liveUrl null.
            bundle.classLoader = LiveShoppingFragmentArgs::class.java.classLoader
            val result = LiveShoppingFragmentArgs(
                liveUrl = if (bundle.containsKey("liveUrl")) bundle.getString("liveUrl") else null
            )
            return result
        }
    }
}
