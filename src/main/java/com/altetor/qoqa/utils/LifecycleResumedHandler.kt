/*
 * Runs messages only while its lifecycle owner is resumed. Messages going through
 * sendMessageAtTime are rewrapped with a MessageCallback. A message that reaches handleMessage
 * while paused is copied onto a stack, and onResume puts the stacked messages back at the front of
 * the queue. The resumed flag starts from the owner's state at construction and is then tracked by
 * onPause and onResume.
 */
package com.altetor.qoqa.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.camera.internal.MessageCallback
import java.util.Stack
import java.util.concurrent.atomic.AtomicBoolean

class LifecycleResumedHandler(lifecycleOwner: LifecycleOwner, looper: Looper) : Handler(looper), DefaultLifecycleObserver {

    companion object {
        const val FLAGS = 0
    }

    private val pendingMessages = Stack<Message>()

    private val isResumed: AtomicBoolean = AtomicBoolean(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun handleMessage(msg: Message) {
        if (isResumed.get()) {
            // A posted Runnable reaches here wrapped (sendMessageAtTime): run it, as Handler.dispatchMessage would.
            msg.callback?.run() ?: super.handleMessage(msg)
        } else {
            // Message.obtain(msg) keeps a copy, because the looper recycles msg once handling
            // returns.
            pendingMessages.push(Message.obtain(msg))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
    override fun onPause(owner: LifecycleOwner) {
        isResumed.set(false)
    }
    override fun onResume(owner: LifecycleOwner) {
        isResumed.set(true)

        // Popping reverses the stack, and each front-of-queue insert reverses it again, so the
        // original order survives. For example, pending A, B, C pop as C, B, A and end up queued
        // as A, B, C.
        while (!pendingMessages.empty()) {
            sendMessageAtFrontOfQueue(pendingMessages.pop())
        }
    }
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
        return super.sendMessageAtTime(Message.obtain(this, MessageCallback(this, 14, msg)), uptimeMillis)
    }
}
