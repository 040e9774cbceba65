/*
 * Builds LogEvent values through the companion create function, which passes its four arguments
 * unchanged into a Record; records made this way carry no analytics event.
 */
package analytics.log

import com.segment.analytics.kotlin.core.BaseEvent
import java.util.Date

/** Util class to create [LogEvent] */
class LogFactory {

    companion object {
        /**
         * Creates LogEvent.
         */
        fun create(
                message: String,
                kind: Int,
                scope: String?,
                code: Int?
        ): LogEvent {
            return Record(
                    kind = kind,
                    message = message,
                    scope = scope,
                    code = code
            )
        }
    }

    /**
     * Record keeps the values as given, with no check on kind or on scope and code being set
     * together.
     */
    class Record(
            override val kind: Int,
            override val message: String,
            override val scope: String?,
            override val code: Int?
    ) : LogEvent {
        private val date: Date = Date()
        /**
         * Always null, so every Record reports no attached event.
         */
        override val event: BaseEvent? = null
    }
}
