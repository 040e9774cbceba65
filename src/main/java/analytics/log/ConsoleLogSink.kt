package analytics.log

import text.LogLevelHandler

/** Sink that prints log events to stdout. */
class ConsoleLogSink : LogSink {
    override fun write(event: LogEvent) {
        // The context suffix is added only when both scope and code are set; either one alone is
        // dropped.
        val ctx = if (event.scope != null && event.code != null) {
            " - ${event.scope}:${event.code}"
        } else {
            ""
        }
        // Prints e.g. "[Segment <level> - net:404" then the message on its own line.
        println("[Segment ${LogLevelHandler.levelName(event.kind)}$ctx\n${event.message}")
    }

    override fun flush() {
        // no-op for stdout sink
    }
}
