/*
 * Creates a DiskCache rooted at the context's cache directory; a null context makes invoke throw
 * NullPointerException.
 */
package app.di2

import android.content.Context
import app.diskcache.DiskCache
import kotlin.jvm.internal.Lambda

class CacheDirFactory(
    private val context: Context?
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return DiskCache(
            directory = context!!.cacheDir
        )
    }
}
