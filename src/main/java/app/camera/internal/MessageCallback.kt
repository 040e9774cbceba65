package app.camera.internal

import android.os.Handler
import android.os.Message

/**
 * Runs a message posted through [handler] by handing it to the handler's own handleMessage when
 * the wrapper comes due, so the handler decides then what to do with it. [kind] tells the posting
 * sites apart; LifecycleResumedHandler passes 14.
 */
class MessageCallback(
    private val handler: Handler,
    private val kind: Int,
    private val message: Message,
) : Runnable {
    override fun run() {
        handler.handleMessage(message)
    }
}
