package app.listeners;

import android.view.View;

import app.binding.FrameEditTextBinding;
import app.camera.internal.DispatchConsumer;
import app.checkout.CommentEditDialog;
import app.checkout.CommentSubmitResult;
import app.models.CommentsModel;
import app.support2.DisposableExt;

import ch.altetor.api.body.NewComment;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;

/**
 * switchId 0 toggles a shared flag. Any other value sends the dialog's trimmed text as a new
 * comment.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View v) {
        WeakReference weakThis;
        String trim;
        androidx.fragment.app.v_2 it2;
        NewComment newComment;
        as.o_2 observable;
        switch (switchId) {
            case 0:
                Ref.BooleanRef hide = (Ref.BooleanRef) this.first;
                Function1 refreshContent = (Function1) this.second;
                // The shared flag is flipped before the call and the new value is passed, so
                // repeated clicks alternate true, false, true.
                refreshContent.invoke(hide.element ^= true);
                return;
            default:
                CommentEditDialog this$0 = (CommentEditDialog) this.first;
                weakThis = (WeakReference) this.second;
                String text = ((FrameEditTextBinding) this$0.binding.getValue()).input.getText().toString();
                // Strips characters up to ' ' from both ends of the input
                int endIndex = text.length() - 1;
                int startIndex = 0;
                boolean startFound = false;
                // Runs in two phases: startIndex first skips leading characters at or below ' ',
                // then endIndex backs over trailing ones. For "  hi \n" the result is "hi".
                // All-blank input leaves startIndex past endIndex and yields empty text.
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
                // The dialog is fetched again through the weak reference, so nothing is sent once
                // it is gone.
                this$0 = (CommentEditDialog) weakThis.get();
                if (this$0 != null) {
                    it2 = this$0.q();
                    if (it2 != null) {
                        View sendButton = this$0.sendButton;
                        if (sendButton != null) {
                            // Disabled before the request so another tap cannot submit the same
                            // comment twice.
                            sendButton.setEnabled(false);
                        }
                        newComment = new NewComment(null, trim, null, null, null, null, null, 125, null);
                        CommentsModel commentsModel = (CommentsModel) this$0.commentService.getValue();
                        KProperty<Object> property = CommentEditDialog.propertyDelegates[0];
                        as.o_2 single = commentsModel.createCommentFor(this$0.commentIdArg.getValue(this$0, property), newComment);
                        as.n_2 scheduler = bs.b_2.a();
                        observable = new ms.i_2<>(single, scheduler);
                        CommentSubmitResult commentSubmitResult = new CommentSubmitResult(this$0, it2);
                        DispatchConsumer consumer = new DispatchConsumer(7, commentSubmitResult);
                        hs.b_2 observer = new hs.b_2<>(consumer);
                        observable.a(observer);
                        // The subscription joins the dialog's disposables so it ends along with
                        // them.
                        DisposableExt.addTo(observer, this$0.disposables);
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
