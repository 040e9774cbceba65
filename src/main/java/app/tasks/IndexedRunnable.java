package app.tasks;

import app.listeners.BotChatAdapter;
import app.support2.ChatMessage;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

/**
 * An answer click of the bot chat, run on the main thread. kind 7 (the only one posted) selects
 * the clicked answer alone, since a prompt never allows several, redraws the answer rows and hands
 * the answer and the answer list to the adapter's onAnswerSelected.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public IndexedRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        BotChatAdapter adapter = (BotChatAdapter) this.target;
        ChatMessage.Answer answer = (ChatMessage.Answer) this.payload;
        // Clicks while the answers are switched off change nothing.
        if (!adapter.getAnswersEnabled()) {
            return;
        }
        ArrayList<ChatMessage.Answer> answers = adapter.getAnswers();
        for (ChatMessage.Answer item : answers) {
            item.setSelected(item == answer);
        }
        // Answer rows follow the messages.
        adapter.notifyItemRangeChanged(adapter.getMessages().size(), answers.size());
        Function2<ChatMessage.Answer, java.util.List<ChatMessage.Answer>, kotlin.Unit> onAnswerSelected = adapter.getOnAnswerSelected();
        if (onAnswerSelected != null) {
            onAnswerSelected.invoke(answer, answers);
        }
    }
}
