/*
 * Handles two clicks by switchId: 0 flips a shared boolean and refreshes content with it, and any
 * other value submits a comment-edit dialog's text as a new comment. The submit path reads the
 * text through the dialog in the first field, does the rest through a weak reference, and ties the
 * request's subscription to the dialog's disposables.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.binding.FrameEditTextBinding;
import app.checkout.CommentEditDialog;
import app.checkout.CommentSubmitResult;
import app.models.CommentsModel;

import ch.altetor.api.body.NewComment;
import ch.altetor.api.json_api.Comment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.BiConsumerSingleObserver;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class ToggleClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View v) {
        WeakReference weakThis;
        String trim;
        FragmentActivity it2;
        NewComment newComment;
        Single<Comment> observable;
        switch (switchId) {
            case 0:
                Ref.BooleanRef hide = (Ref.BooleanRef) this.first;
                Function1 refreshContent = (Function1) this.second;
                // The BooleanRef is shared with the code that built this listener, so its value
                // persists across clicks: starting from false, successive taps pass true, false,
                // true to refreshContent.
                refreshContent.invoke(hide.element ^= true);
                return;
            default:
                CommentEditDialog this$0 = (CommentEditDialog) this.first;
                weakThis = (WeakReference) this.second;
                String text = this$0.binding.getValue().input.getText().toString();
                // Strips characters up to ' ' from both ends of the input
                int endIndex = text.length() - 1;
                int startIndex = 0;
                boolean startFound = false;
                // Example: "  hi\n" ends with startIndex 2 and endIndex 3, giving "hi". Empty or
                // all-whitespace input leaves startIndex past endIndex and yields an empty string.
                while (startIndex <= endIndex) {
                    boolean match = text.charAt(!startFound ? startIndex : endIndex) <= ' ';
                    if (!startFound) {
                        if (!match) {
                            startFound = true;
                            continue;
                        }
                        startIndex++;
                        continue;
                    }
                    if (!match) {
                        break;
                    }
                    endIndex--;
                }
                trim = text.subSequence(startIndex, endIndex + 1).toString();
                this$0 = (CommentEditDialog) weakThis.get();
                // The dialog is read again from the weak reference. If it has been collected, or
                // getActivity returns null, no request is made.
                if (this$0 != null) {
                    it2 = this$0.getActivity();
                    if (it2 != null) {
                        View sendButton = this$0.sendButton;
                        if (sendButton != null) {
                            // The send button is disabled before the request starts, so it cannot
                            // start another request while it stays disabled.
                            sendButton.setEnabled(false);
                        }
                        // Only the trimmed text is set on the NewComment; every other constructor
                        // argument is null.
                        newComment = new NewComment(null, trim, null, null, null, null, null);
                        CommentsModel commentsModel = (CommentsModel) this$0.commentService.getValue();
                        Single<Comment> single = commentsModel.createCommentFor(this$0.getCommentIdArg(), newComment);
                        // observeOn delivers the result on the Android main thread, where
                        // CommentSubmitResult holds the dialog and activity.
                        // BiConsumerSingleObserver calls its invoke with either the created
                        // comment or the error.
                        observable = single.observeOn(AndroidSchedulers.mainThread());
                        CommentSubmitResult commentSubmitResult = new CommentSubmitResult(this$0, it2);
                        BiConsumerSingleObserver<Comment> observer = new BiConsumerSingleObserver<>(commentSubmitResult::invoke);
                        observable.subscribe(observer);
                        // Adding the observer to the dialog's disposables means that disposing
                        // them also cancels a pending request.
                        this$0.disposables.add(observer);
                    }
                }
                return;
        }
    }

    public ToggleClickListener(Object obj, int i, Object obj2) {
        this.switchId = i;
        this.first = obj;
        this.second = obj2;
    }
}
