package app.fensatix

import config.AppState
import config.FeatureFlags
import logging.Logger2
import reporting.CrashReport
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    @JvmField
    var enabled = false

    @JvmField
    val guardedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun markCrashed(o: Any, e: Throwable) {
        if (!enabled) {
            return
        }
        guardedObjects.add(o)
        val appState = AppState
        // Marking happens whenever enabled; only logging and reporting depend on the feature flag.
        if (FeatureFlags.isEnabled()) {
            Logger2.record(e)
            CrashReport(e, CrashReport.Kind.FensaTix).submit()
        }
    }

    @JvmStatic
    fun isGuarded(o: Any): Boolean {
        return guardedObjects.contains(o)
    }
}
