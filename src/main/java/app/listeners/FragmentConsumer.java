/*
 * Accepts a value and, by switchId, either forwards it to a Kotlin function (0) or handles it as a
 * bot chat message for the support order-choice fragment (any other id).
 */
package app.listeners;

import app.camera.internal.DispatchRunnable;
import app.support2.ChatMessage;

import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment;

import kotlin.jvm.functions.Function1;

public final class FragmentConsumer implements ds.d_2 {
    public final int switchId;
    public final Object target;

    @Override
    public final void accept(Object p0) {
        switch (this.switchId) {
            case 0:
                final Function1 contextStringFunction = (Function1) this.target;
                contextStringFunction.invoke(p0);
                return;
            default:
                SupportChooseOrderFragment this$0 = (SupportChooseOrderFragment) this.target;
                ChatMessage.BotMessage supportBotMessage = (ChatMessage.BotMessage) p0;
                // A null message is skipped. Otherwise a DispatchRunnable built from the chat
                // adapter, the code 12 and the message is posted to the adapter's workerHandler,
                // so the work runs from that handler's queue and not inside accept.
                if (supportBotMessage != null) {
                    BotChatAdapter adapter = this$0.getChatAdapter();
                    adapter.workerHandler.post(new DispatchRunnable(adapter, 12, supportBotMessage));
                }
                return;
        }
    }

    public FragmentConsumer(int i, Object obj) {
        this.switchId = i;
        this.target = obj;
    }
}
