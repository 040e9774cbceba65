/*
 * Routes a click to one of two handlers chosen by the integer id given at construction, casting
 * owner and argument to the types that handler expects. Case 2 treats them as a comment adapter
 * and a comment, and either starts a reply or asks the user to log in. Case 4 treats them as a
 * word-of-the-day expert and a components adapter, builds a User from the expert and navigates to
 * the expert screen. A mismatched owner or argument type throws ClassCastException at click time.
 */
package app.paymentmethod;

import android.view.View;

import app.action.ActionExpert;
import app.listeners.CommentActionListener;
import app.listeners.CommentAdapter;
import app.payment.RequestMapper;

import ch.altetor.api.json.MediaUrls;
import ch.altetor.api.json.WordOfTheDayComponent;
import ch.altetor.api.json_api.Comment;
import ch.altetor.api.json_api.User;

import com.altetor.qoqa.adapters.components.ComponentsAdapter;

import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Click listener shared by several views; the id selects which handler runs.
 * Ids without a case of their own do nothing.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance always runs the same handler.
     */
    public final int id;
    public final Object owner;
    public final Object argument;

    public ActionClickListener(Object owner, int id, Object argument) {
        this.id = id;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View it) {
        // The fields are copied to locals once; imageUrl starts null and only case 4 fills it.
        int id = this.id;
        String imageUrl = null;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (id) {
            case 2:
                {
                    CommentAdapter adapter = (CommentAdapter) owner;
                    Comment comment = (Comment) argument;
                    boolean loggedIn = adapter.getUserState().isLoggedIn();
                    CommentActionListener listener = adapter.getActionsCallback();
                    // The login state is read on every click rather than cached, so a user who
                    // logs in later gets the reply path; the second onReply argument is always
                    // true here.
                    if (loggedIn) {
                        listener.onReply(comment, true);
                    } else {
                        listener.onLoginRequired();
                    }
                    return;
                }
            case 4:
                {
                    WordOfTheDayComponent.Expert expert = (WordOfTheDayComponent.Expert) owner;
                    ComponentsAdapter adapter = (ComponentsAdapter) argument;
                    String name = expert.getName();
                    String watchword = expert.getWatchword();
                    String description = expert.getDescription();
                    MediaUrls imageUrls = expert.getImageUrls();
                    // Any level may be null or empty, and any gap leaves imageUrl null; with
                    // several entries, only the first one the set yields is used.
                    if (imageUrls != null) {
                        Set<Map.Entry<String, MediaUrls.MediaUrl>> set = imageUrls.entries();
                        if (set != null) {
                            Map.Entry entry = CollectionsKt.firstOrNull(set);
                            if (entry != null) {
                                MediaUrls.MediaUrl value = (MediaUrls.MediaUrl) entry.getValue();
                                if (value != null) {
                                    imageUrl = value.getUrl();
                                }
                            }
                        }
                    }
                    // Only the third to sixth arguments carry data (name, watchword, description,
                    // image URL); every other argument is null or 0.
                    User user = new User(null, null, name, watchword, description, imageUrl, null, null, null, 0, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null);
                    ActionExpert action = new ActionExpert(user);
                    // The expert screen opens through the adapter's nav controller.
                    RequestMapper.navigate(adapter.getNavController(), action);
                    return;
                }
        }
    }
}
