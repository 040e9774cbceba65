/*
 * Creates a ConsentStorage on the container's dataTransferHolder, the same holder
 * ReplayEngineFactory passes to its engine.
 */
package app.di2

import app.storage.ConsentStorage
import kotlin.jvm.internal.Lambda

class ConsentStorageFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return ConsentStorage(
            storageHolder = container.dataTransferHolder.value
        )
    }

}
