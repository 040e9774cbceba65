/*
 * Opens a fixed-name private preferences file and wraps it in a SharedPreferencesStore.
 */
package app.di2

import android.content.Context
import app.devicestorage.SharedPreferencesStore
import kotlin.jvm.internal.Lambda

/**
 * Wraps the "usercentrics" SharedPreferences into a SharedPreferencesStore.
 */
internal class SharedPrefsFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val context = container.storageContext.value.context

        // The !! throws NullPointerException when storageContext holds no context; MODE_PRIVATE
        // limits the file to this app.
        val preferences = context!!.getSharedPreferences(
            "usercentrics",
            Context.MODE_PRIVATE
        )

        return SharedPreferencesStore(
            preferences = preferences
        )
    }
}
