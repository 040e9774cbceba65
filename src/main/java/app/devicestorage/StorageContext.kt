/*
 * Holds the Android Context given at construction.
 */
package app.devicestorage

import android.content.Context

class StorageContext(
    val context: Context
)
