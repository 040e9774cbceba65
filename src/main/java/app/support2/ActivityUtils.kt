/*
 * Holds a process-wide boolean cache keyed by int, and finds the Activity behind a Context by
 * unwrapping ContextWrapper layers.
 */
package app.support2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.SparseBooleanArray

object ActivityUtils {

    @JvmField val visibilityCache = SparseBooleanArray()

    fun findActivity(context: Context): Activity {
        // Recursion stops at an Activity. A chain that never reaches one throws.
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> throw IllegalStateException("unable to find Activity")
        }
    }

}
