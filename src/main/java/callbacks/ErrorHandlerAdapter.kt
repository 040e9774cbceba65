package callbacks

import io.reactivex.functions.Consumer

/**
 * The process-wide reactive error handler (ss.a_2.a): hands every undeliverable error to
 * handler. kind selects the handler's role; 0 is the application's logger.
 */
class ErrorHandlerAdapter(
    private val kind: Int,
    private val handler: (Throwable) -> Unit,
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        handler(error)
    }
}
