package app.debug

import app.logging.Logger

/** The debug log that the attribution callbacks write to; `get()` gives the one log, whose lines go to the app's [Logger]. */
class DebugLog private constructor() {
    fun info(message: String) = Logger.info(message)

    companion object {
        private val log = DebugLog()

        fun get(): DebugLog = log
    }
}
