/*
 * Rewrites the whole blocked list on each block. The stored entries plus the new one are
 * serialized to a JSON array of objects with user_id and pseudo, and saved under a single
 * preferences key. AppPreferences is fetched from Koin at click time instead of being held. The
 * view model refresh and the analytics event run only after apply has taken the edit, and apply
 * writes to disk asynchronously.
 */
package app.screens;

import android.content.SharedPreferences;
import android.content.DialogInterface;

import ch.altetor.api.json_api.Comment;

import com.altetor.qoqa.views.fragments.CommentsFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.deeplink.AnalyticsTracker;
import app.models.AppPreferences;
import app.models.AppPreferences.BlockedUser;
import kotlin.collections.CollectionsKt;

/**
 * Block user dialog: adds the comment's author to the blocked users stored in the preferences,
 * then refreshes the comments and tracks the event.
 */
public final class BlockUserDialogListener implements DialogInterface.OnClickListener {
    public final CommentsFragment fragment;
    public final String pseudo;
    public final Comment comment;

    public BlockUserDialogListener(CommentsFragment fragment, String pseudo, Comment comment) {
        this.fragment = fragment;
        this.pseudo = pseudo;
        this.comment = comment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            final CommentsFragment fragment = this.fragment;
            final Comment comment = this.comment;

            AppPreferences prefs = org.koin.java.KoinJavaComponent.get(AppPreferences.class);

            // Block the user and persist the new prefs
            ArrayList<BlockedUser> blocked = prefs.getBlockedUsers();
            // The new entry is built from this listener's pseudo and the comment author's pseudo.
            // There is no duplicate check, so blocking the same author twice stores a second
            // entry.
            AppPreferences.BlockedUser newEntry = new AppPreferences.BlockedUser(this.pseudo, comment.getUserPseudo());
            ArrayList<AppPreferences.BlockedUser> updated = new ArrayList<>(CollectionsKt.plus(blocked, newEntry));
            SharedPreferences preferences = prefs.getPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            // Because updated is a collection, this returns its size; it only presizes the JSON
            // list.
            int n = CollectionsKt.collectionSizeOrDefault(updated, 10);
            ArrayList<JSONObject> objJson = new ArrayList<>(n);
            for (AppPreferences.BlockedUser u : updated) {
                JSONObject j = new JSONObject();
                String uid = u.getUserId();
                j.put("user_id", uid);
                String pseudo = u.getPseudo();
                j.put("pseudo", pseudo);
                objJson.add(j);
            }
            // Old and new entries are all written here, so this replaces the previous array under
            // blocked_user_ids rather than appending to it.
            editor.putString("blocked_user_ids", new JSONArray(objJson).toString());
            editor.apply();

            fragment.getViewModel().refresh();

            AnalyticsTracker analytics = fragment.getAnalyticsTracker();
            analytics.trackEvent(AnalyticsTracker.EventName.USER_BLOCKING, new AnalyticsTracker.EventParams());
        } catch (JSONException e) {
            // JSONObject.put declares the checked JSONException, so it is rethrown unchecked to
            // keep the OnClickListener signature.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
