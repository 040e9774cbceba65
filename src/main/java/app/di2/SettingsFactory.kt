/*
 * Each invoke creates a new StorageContext around the constructor's context exactly as given, with
 * no conversion to the application context.
 */
package app.di2

import android.content.Context
import app.devicestorage.StorageContext
import kotlin.jvm.internal.Lambda

/**
 * Wraps the Application Context into a StorageContext.
 */
internal class SettingsFactory(
    private val context: Context
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return StorageContext(
            context = context
        )
    }

}
