/*
 * Creates a CcpaStorage over the container's device storage, with the container logger, on each
 * invoke.
 */
package app.di2

import app.ccpa.CcpaStorage
import kotlin.jvm.internal.Lambda

class ConsentWriterFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val c = container
        val storage = c.deviceStorage.value

        return CcpaStorage(
            logger = c.getLogger(),
            storage = storage
        )
    }

}
