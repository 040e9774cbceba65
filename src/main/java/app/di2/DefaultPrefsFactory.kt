/*
 * Opens the app-private preferences file named after the package and wraps it in a
 * SharedPreferencesStore; a null context in storageContext makes invoke throw
 * NullPointerException.
 */
package app.di2

import android.content.Context
import app.devicestorage.SharedPreferencesStore
import kotlin.jvm.internal.Lambda

/**
 * Retrieves the default SharedPreferences for the application.
 */
internal class DefaultPrefsFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val context = container.storageContext.value.context!!

        // For package a.b this yields a.b_preferences.
        val name = context.packageName + "_preferences"

        val preferences = context.getSharedPreferences(
            name, Context.MODE_PRIVATE
        )

        return SharedPreferencesStore(
            preferences = preferences
        )
    }

}
