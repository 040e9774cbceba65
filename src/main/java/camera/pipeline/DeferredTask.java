/*
 * Runnable with two jobs, chosen by its constructor. Mode 0 releases a MediaCodec when the flag is
 * set. Mode 1 runs an installation check for a Ticker: it reads the stored entry under both locks,
 * then registers or refreshes it, persists the result, notifies listeners and ends by calling
 * complete or fail on the ticker. In mode 1, the flag forces a refresh even when the validator
 * does not ask for one.
 */
package camera.pipeline;

import android.media.MediaCodec;

import com.google.firebase.installations.FirebaseInstallationsException;

import java.io.IOException;

import app.installations.ProcessLock;
import app.installations.Ticker;
import app.installations.store.InstallationEntry;
import app.platform.PlatformApp;

public final class DeferredTask implements Runnable {
    /**
     * 0 comes from the MediaCodec constructor and 1 from the Ticker constructor; run() treats any
     * value other than 0 as the Ticker case.
     */
    public final int mode;
    public final boolean flag;
    public final Object target;

    public DeferredTask(boolean releaseCodec, MediaCodec mediaCodec) {
        mode = 0;
        flag = releaseCodec;
        target = mediaCodec;
    }

    public DeferredTask(Ticker ticker, boolean b) {
        mode = 1;
        target = ticker;
        flag = b;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MediaCodec mediaCodec = (MediaCodec) target;
                // A false flag or a null codec makes this mode a no-op.
                if (flag && mediaCodec != null)
                    mediaCodec.release();
                break;
            }
            default: {
                Ticker ticker = (Ticker) target;
                boolean z = flag;
                InstallationEntry entry;

                // Read the stored entry while holding both the in-process and the cross-process lock.
                synchronized (Ticker.LOCK) {
                    PlatformApp app = ticker.app;
                    // The app is checked before any lock is taken.
                    app.ensureActive();
                    ProcessLock processLock = ProcessLock.acquire(app.context);
                    try {
                        entry = ticker.store.read();
                    } finally {
                        // acquire may return null; the read then runs under Ticker.LOCK alone.
                        if (processLock != null)
                            processLock.release();
                    }
                }

                InstallationEntry updated;
                int i;
                try {
                    // Status 5 or 3 leads to register. Any other status refreshes only when forced
                    // or when needsRefresh says so; otherwise the task returns with nothing
                    // persisted or notified.
                    boolean c = entry.status() == 5;

                    if (!c && entry.status() != 3) {
                        if (z || ticker.validator.needsRefresh(entry)) {
                            updated = ticker.refresh(entry);
                        } else {
                            return;
                        }
                    } else {
                        updated = ticker.register(entry);
                    }
                } catch (FirebaseInstallationsException e) {
                    // A failure in register or refresh goes to fail, and nothing is persisted.
                    ticker.fail(e);
                    return;
                }
                // The new entry is stored before listeners hear of the change and before the
                // outcome is reported.
                ticker.persist(updated);

                i = 1;
                ticker.notifyChanged(entry, updated);
                // Only status 4 pushes the entry's identifier to updateId.
                if (updated.status() == 4) {
                    String str = updated.identifier;
                    ticker.updateId(str);
                }

                // Status 5 still fails after persisting, with a bare
                // FirebaseInstallationsException.
                if (updated.status() == 5) {
                    ticker.fail(new FirebaseInstallationsException());
                } else {
                    // i starts at 1 and drops to 0 unless responseCode is 1 or 2. For example,
                    // responseCode 2 keeps i at 1 and fails with the IOException, while
                    // responseCode 0 sets i to 0 and completes with the updated entry.
                    boolean z2 = updated.responseCode == 2;
                    if (!z2 && updated.responseCode != 1)
                        i = 0;

                    if (i != 0) {
                        ticker.fail(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    } else {
                        ticker.complete(updated);
                    }
                }
            }
        }
    }
}
