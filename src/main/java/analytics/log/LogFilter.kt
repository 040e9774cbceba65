package analytics.log

/**
 * kinds is the accepted set; logOnly is the only shared preset kept.
 */
class LogFilter(val kinds: Set<LogKind>) {
    enum class LogKind {
        LOG,
        METRIC,
        HISTORY
    }
    /** Default [LogFilter] instances. */
    companion object {
        /** Accepts log for default only*/
        val logOnly = LogFilter(setOf(LogKind.LOG))

        // Builds the single-kind sets for the other kinds; the results are not kept.
        init {
            setOf(LogKind.METRIC)
            setOf(LogKind.HISTORY)
        }
    }

}
