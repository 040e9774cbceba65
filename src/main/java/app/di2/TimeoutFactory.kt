/*
 * Reads container.options.d and returns it unless it is zero or negative, in which case it logs a
 * message and returns 10000 instead.
 */
package app.di2

import kotlin.jvm.internal.Lambda

class TimeoutFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val timeoutMillis = container.options.d

        // For example 0 or -5 gives 10000 with a log entry, while 3000 is returned unchanged.
        if (timeoutMillis <= 0L) {
            val correctedValue = 10000L

            container.getLogger().log(
                """
                    Invalid timeoutMillis=$timeoutMillis, using the default one 
                    ${correctedValue} milliseconds. Only positive timeout 
                    values are allowed (>0).
                    """.trimIndent(),
                null
            )

            return correctedValue
        }

        return timeoutMillis
    }
}
