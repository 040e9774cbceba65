/*
 * Builds the Coil memory cache, sized at a quarter of the app's available memory.
 */
package app.action

import coil.memory.MemoryCache
import com.altetor.qoqa.QoqaApp

class MemoryCacheProvider(private val app: QoqaApp) : () -> Any {
  override fun invoke(): MemoryCache =
      MemoryCache.Builder(app)
          .maxSizePercent(0.25)
          .build()
}
