package analytics.log

import com.segment.analytics.kotlin.core.BaseEvent

/** Log payload with an optional scope, code and analytics event. */
interface LogEvent {
    /** Human-readable log message. */
    val message: String

    /** Optional tag, printed together with [code]. */
    val scope: String?

    /** Analytics event attached to the log, if any. */
    val event: BaseEvent?

    /** Optional numeric code. */
    val code: Int?

    /** Log level classification. */
    val kind: Int
}
