/*
 * Runs one of three deferred UI tasks picked by kind: moving a map camera, updating a bot chat
 * message, or scrolling a comment list to a new comment.
 */
package app.camera.internal;

import android.os.Handler;

import ch.altetor.api.json_api.Comment;

import com.google.android.gms.maps.GoogleMap;

import java.util.Random;
import java.util.concurrent.Semaphore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * One runnable shape serves several unrelated tasks. kind selects the branch and fixes the types that
 * first and second must have. Any throwable, checked ones included, is rethrown unchanged.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 4:
                // Kind 4 and any unlisted kind move the map camera. A RemoteException from the
                // map is rethrown unchecked as RuntimeRemoteException by GoogleMap.moveCamera.
                default: {
                    GoogleMap map = (GoogleMap) this.first;
                    app.models.ComponentGoogleMaps componentGoogleMap = (app.models.ComponentGoogleMaps) this.second;
                    // A null first or second fails here, before the map is touched.
                    Intrinsics.checkNotNullParameter(map, "$map");
                    Intrinsics.checkNotNullParameter(componentGoogleMap, "$componentGoogleMap");
                    map.moveCamera(componentGoogleMap.buildCameraUpdate());
                    return;
                }
                case 12: {
                    app.listeners.BotChatAdapter botChatAdapter = (app.listeners.BotChatAdapter) this.first;
                    app.support2.ChatMessage.Message message2 = (app.support2.ChatMessage.Message) this.second;
                    Intrinsics.checkNotNullParameter(botChatAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(message2, "$message");
                    // The semaphore starts with no permits, so each acquire below waits until the
                    // task posted to the handler, which receives the semaphore, lets this thread
                    // go on. This branch must therefore not run on that handler's thread.
                    Semaphore semaphore = new Semaphore(0);
                    Ref.BooleanRef replaced = new Ref.BooleanRef();
                    Handler handler = botChatAdapter.getMainHandler();
                    handler.post(new app.listeners.ReplaceMessageTask(message2, botChatAdapter, replaced, semaphore));
                    semaphore.acquire();
                    // When the message was not replaced and is an enabled resource message, it
                    // waits 500 to 599 ms, since nextInt(100) yields 0 to 99. It then disables the
                    // message, posts an update for its current index and waits again. indexOf
                    // gives -1 if the message is no longer in the list.
                    if (!replaced.element && (message2 instanceof app.support2.ChatMessage.ResourceMessage)) {
                        app.support2.ChatMessage.ResourceMessage resourceMessage = (app.support2.ChatMessage.ResourceMessage) message2;
                        if (resourceMessage.enabled) {
                            Thread.sleep(new Random().nextInt(100) + 500L);
                            int indexOf = botChatAdapter.getMessages().indexOf(message2);
                            resourceMessage.enabled = false;
                            handler.post(new events.IndexedRunnable(indexOf, 1, botChatAdapter, semaphore));
                            semaphore.acquire();
                            return;
                        }
                    }
                    // A replaced resource message is only marked disabled, and no further update
                    // is posted.
                    if (replaced.element && (message2 instanceof app.support2.ChatMessage.ResourceMessage)) {
                        ((app.support2.ChatMessage.ResourceMessage) message2).enabled = false;
                        return;
                    }
                    return;
                }
                case 13: {
                    app.listeners.CommentAdapter commentAdapter = (app.listeners.CommentAdapter) this.first;
                    Comment comment = (Comment) this.second;
                    Intrinsics.checkNotNullParameter(commentAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(comment, "$newComment");
                    // A null position means the comment is not in the list, so no scroll is posted.
                    Number position = commentAdapter.getCommentState().indexOfComment(comment, false);
                    if (position != null) {
                        int intValue = position.intValue();
                        app.support2.ViewUtils.getMainHandler().post(new app.listeners.ScrollToPositionTask(commentAdapter, intValue));
                        return;
                    }
                    return;
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // 在不声明受检异常的情况下重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable leaves unchanged whether it
        // is checked or not. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...); the method never returns.
        throw (T) thrown;
    }
}
