package analytics.log

/** Destination capable of persisting log events. */
interface LogSink {
    /**
     * Called once per event; output may be buffered until flush.
     */
    fun write(event: LogEvent)
    /**
     * ConsoleLogSink writes immediately, so its flush does nothing.
     */
    fun flush()
}
