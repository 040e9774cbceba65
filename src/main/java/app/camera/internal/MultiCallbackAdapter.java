/*
 * One adapter object implements several callback interfaces, and each method casts target to the
 * type its own callback expects. An instance therefore works only through the interface that
 * matches the target it was built with, and a mismatched call fails with a ClassCastException. Of
 * all the methods, only dispatchEvent reads kind. The callbacks cover session creation, marking
 * cursor rows as dropped events, completed remote config tasks, player listener events,
 * saved-state forwarding, copying a task outcome into a task source, and uploading a picked
 * profile picture.
 */
package app.camera.internal;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.altetor.qoqa.views.fragments.AccountProfileFragment;

import j$.util.Objects;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutorService;

public final class MultiCallbackAdapter implements SessionRegistry.Callback, store.EventDatabase.Function, events.ListenerList.Event, analytics.BundleListener, tasks.SuccessStep, tasks.Step, androidx.activity.result.b_2 {
    public final int kind;
    public final Object target;

    public MultiCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onSession(CameraSession session) {
        SessionRepository.onSessionCreated((SessionRepository) this.target, session);
    }

    @Override
    public final Object apply(Object obj) {
        store.EventDatabase database = (store.EventDatabase) this.target;
        Cursor cursor = (Cursor) obj;
        format.Encoding encoding = store.EventDatabase.DEFAULT_ENCODING;
        // Each remaining row is recorded as dropped for MAX_RETRIES_REACHED, using the int code in
        // column 0 and the string in column 1; an empty cursor records nothing.
        while (cursor.moveToNext()) {
            int code = cursor.getInt(0);
            String string = cursor.getString(1);
            database.recordDropped(code, metrics.DroppedEvent.Reason.MAX_RETRIES_REACHED, string);
        }
        return null;
    }

    @Override
    public final tasks.TaskResult buildFuture(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        int[] values = com.google.firebase.remoteconfig.internal.a_2.j;
        // The input is ignored; the returned task is already complete with the target response.
        return tasks.TaskResults.forResult(response);
    }

    @Override
    public final void dispatchEvent(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 3 passes the playback state's parameters to listener method G, and every other
            // kind passes the target payload to method e.
            case 3: {
                playback.PlaybackState state = (playback.PlaybackState) target;
                com.google.android.exoplayer2.w_2.c_2 listener = (com.google.android.exoplayer2.w_2.c_2) obj;
                int stateMarker = com.google.android.exoplayer2.k_2.l0;
                listener.G(state.parameters);
                return;
            }
            default: {
                media.Payload payload = (media.Payload) target;
                ((com.google.android.exoplayer2.w_2.c_2) obj).e(payload);
                return;
            }
        }
    }

    @Override
    public final void onSavedState(Bundle bundle) {
        ((listeners.BundleForwarder) this.target).target.deliver(bundle);
    }

    @Override
    public final Object completeFromTask(tasks.TaskResult result) {
        tasks.TaskSource source = (tasks.TaskSource) this.target;
        ExecutorService executorService = workers.SharedExecutors.background;
        if (result.isSuccessful()) {
            source.setResult(result.getResult());
            return null;
        }
        Exception exception = result.getException();
        // A failed task whose exception is null makes requireNonNull throw a NullPointerException
        // before the source is touched.
        Objects.requireNonNull(exception);
        source.setException(exception);
        return null;
    }

    @Override
    public final void e(Object obj) {
        try {
            AccountProfileFragment accountProfileFragment = (AccountProfileFragment) this.target;
            Uri uri = (Uri) obj;
            int flags = AccountProfileFragment.DEFAULT_FLAGS;
            runtime.Params.checkNotNull("this$0", accountProfileFragment);
            // A null Uri does nothing. A stream that cannot be opened raises
            // FileNotFoundException, which the catch rethrows unchanged.
            if (uri != null) {
                ByteArrayInputStream stream = app.support2.ViewUtils.openStream(accountProfileFragment.d0(), uri);
                if (stream == null) {
                    throw new FileNotFoundException();
                }
                ((app.viewmodel2.AccountViewModel2) accountProfileFragment.viewModel$delegate.getValue()).uploadPicture(stream);
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // 在不声明受检异常的情况下重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
