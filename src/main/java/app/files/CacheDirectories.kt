package app.files

import java.io.File

/** The folders the app keeps under its cache directory. */
object CacheDirectories {
    /** Coil's image disk cache. */
    fun resolve(cacheDir: File): File = cacheDir.resolve("image_cache")
}
