/*
 * Builds a TrackerImpl from container.options.e, passed unchanged as eventMap, and a new
 * EventMapper on each invoke.
 */
package app.di2

import app.interop.EventMapper
import app.logging.TrackerImpl
import kotlin.jvm.internal.Lambda

class TrackerFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Grab options.e
        val optionsE = container.options.e

        return TrackerImpl(
            eventMap = optionsE,
            mapper = EventMapper()
        )
    }
}
