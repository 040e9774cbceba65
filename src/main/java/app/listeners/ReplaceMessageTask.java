/*
 * A Runnable that puts a chat message into the bot chat adapter's list, either replacing the entry
 * with the same id or appending it, and then notifies the RecyclerView. It reports which case
 * happened through the shared BooleanRef and releases the semaphore last, so a thread blocked in
 * acquire reads the flag only after the list is updated.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.support2.ChatMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Semaphore;

import kotlin.jvm.internal.Ref;

public final class ReplaceMessageTask implements Runnable {
    public final ChatMessage.Message message;
    public final BotChatAdapter adapter;
    public final Ref.BooleanRef replaceOperation;
    public final Semaphore semaphore;

    @Override
    public final void run() {
        int index;
        String replaceId = this.message.id;
        ArrayList botChatMessages = this.adapter.getMessages();
        // A null id never matches, so such a message is always appended. Otherwise the first entry
        // whose id is equal by Objects.equals is chosen: with ids [a, b, c], an incoming b gives
        // index 1.
        if (replaceId != null) {
            Iterator numItems = botChatMessages.iterator();
            index = 0;
            boolean found = false;
            while (numItems.hasNext()) {
                String id = ((ChatMessage.Message) numItems.next()).id;
                if (Objects.equals(id, this.message.id)) {
                    found = true;
                    break;
                }
                index++;
            }
            if (!found) {
                index = -1;
            }
        } else {
            index = -1;
        }
        int findIndexToReplace = index;
        // An append notifies one inserted row at the new last position and smoothly scrolls there
        // when a RecyclerView exists. A replacement notifies a change at the found index.
        if (findIndexToReplace < 0) {
            botChatMessages.add(this.message);
            findIndexToReplace = botChatMessages.size() - 1;
            this.adapter.notifyItemRangeInserted(findIndexToReplace, 1);
            RecyclerView recyclerView = this.adapter.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(botChatMessages.size() - 1);
            }
            this.replaceOperation.element = false;
        } else {
            botChatMessages.set(findIndexToReplace, this.message);
            this.adapter.notifyItemChanged(findIndexToReplace);
            this.replaceOperation.element = true;
        }
        this.semaphore.release();
    }

    public ReplaceMessageTask(ChatMessage.Message botMessage, BotChatAdapter botChatAdapter, Ref.BooleanRef booleanRef, Semaphore semaphore) {
        this.message = botMessage;
        this.adapter = botChatAdapter;
        this.replaceOperation = booleanRef;
        this.semaphore = semaphore;
    }
}
