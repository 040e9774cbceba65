/*
 * Remembers objects reported as failed while enabled, so isGuarded can later pick them out.
 */
package app.fensatix

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import logging.Logger2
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
        val appState = FacebookSdk
        // The object is recorded either way; logging and the saved report depend on this setting.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            Logger2.record(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isGuarded(o: Any): Boolean {
        return guardedObjects.contains(o)
    }
}
