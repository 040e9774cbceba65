// Stand-in for the Queue-it Android SDK (com.queue-it.androidsdk:library, not served here; a waiting-room
// service, not rebuilt): no queue server is asked and no queue page opens. run() lets the user through at once
// (onQueuePassed) with a queue token naming the event and the enqueue token. Names follow the SDK's; the
// argument lists are the ones the app calls, and only the members it calls are here.
package com.queue_it.androidsdk

import android.app.Activity
import android.content.Context
import java.util.Calendar

class QueueITEngine(
    private val activity: Activity,
    private val enqueueToken: String?,
    private val eventOrAliasId: String?,
    private val language: String,
    private val queueListener: QueueListener,
) {
    fun run() {
        queueListener.onQueuePassed(QueuePassedInfo("e_$eventOrAliasId~q_${enqueueToken.orEmpty()}"))
    }
}

/** What the waiting room tells the app; the stand-in engine only ever calls onQueuePassed. */
abstract class QueueListener {
    abstract fun onQueuePassed(queuePassedInfo: QueuePassedInfo)
    abstract fun onQueueViewWillOpen()
    abstract fun onError(error: Error, errorMessage: String)
    abstract fun onQueueDisabled()
    abstract fun onQueueItUnavailable()
}

class QueuePassedInfo(val queueItToken: String?)

enum class Error { INVALID_RESPONSE, NO_CONNECTION }

/** The SDK's store of a queue page to resume; the stand-in engine opens no queue page, so nothing is kept. */
class QueueCache(context: Context, eventOrAliasId: String?) {
    fun update(queueUrl: String, urlTtl: Calendar, targetUrl: String?) {}
}
