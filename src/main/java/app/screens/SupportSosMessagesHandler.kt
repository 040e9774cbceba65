/*
 * Hands each incoming SOS chat message to the adapter's worker handler. It posts one
 * DispatchRunnable per message, in list order, instead of processing the messages on the calling
 * thread.
 */
package app.screens

import app.camera.internal.DispatchRunnable
import app.support2.ChatMessage
import com.altetor.qoqa.views.fragments.SupportSosFragment

class SupportSosMessagesHandler(
  private val fragment: SupportSosFragment
) : Function1<List<ChatMessage.Message>, Unit> {
  public override operator fun invoke(messages: List<ChatMessage.Message>): Unit {
    val adapter = fragment.adapter
    for (message in messages) {
      adapter.workerHandler.post(DispatchRunnable(adapter, 12, message))
    }
  }
}
