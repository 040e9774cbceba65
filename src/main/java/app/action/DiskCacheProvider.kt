/*
 * Builds the Coil image disk cache in the directory CacheDirectories resolves from the app cache
 * dir, capped at 150 × 1024 × 1024 bytes.
 */
package app.action

import app.files.CacheDirectories
import coil.disk.DiskCache
import com.altetor.qoqa.QoqaApp

class DiskCacheProvider(private val app: QoqaApp) : () -> DiskCache {
  override fun invoke(): DiskCache =
      DiskCache.Builder()
          .directory(CacheDirectories.resolve(app.cacheDir))
          // 150 MB
          .maxSizeBytes(157286400L)
          .build()
}
