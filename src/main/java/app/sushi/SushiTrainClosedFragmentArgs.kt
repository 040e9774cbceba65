/*
 * Holds the optional title, subtitle and content strings for a navigation destination and rebuilds
 * them from a Bundle.
 */
package app.sushi

import android.os.Bundle
import androidx.navigation.NavArgs

data class SushiTrainClosedFragmentArgs(
        val title: String? = null,
        val subtitle: String? = null,
        val content: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SushiTrainClosedFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels its contents with
            // this class's loader.
            bundle.classLoader = SushiTrainClosedFragmentArgs::class.java.classLoader
            val __result = SushiTrainClosedFragmentArgs(
                    if (bundle.containsKey("title")) {
                        bundle.getString("title")
                    } else {
                        null
                    }, if (bundle.containsKey("subtitle")) {
                bundle.getString("subtitle")
            } else {
                null
            }, if (bundle.containsKey("content")) {
                bundle.getString("content")
            } else {
                null
            }
            )
            return __result
        }
    }
}
