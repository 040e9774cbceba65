package app.camera.internal;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;

import ch.altetor.api.json_api.Comment;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.firebase.perf.metrics.AppStartTrace;

import j$.util.Objects;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * One runnable shape serves many unrelated tasks. kind selects the branch and fixes the types that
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
                case 0: {
                    CameraSession session = (CameraSession) this.first;
                    SessionRequest request = (SessionRequest) this.second;
                    // Throws NullPointerException before submitting if no request processor is
                    // set.
                    Objects.requireNonNull(session.requestProcessor);
                    session.requestProcessor.submit(request);
                    return;
                }
                case 1: {
                    ((compat.SessionCallbacks.Adapter) this.first).callback.onActive((CameraCaptureSession) this.second);
                    return;
                }
                case 2: {
                    imaging.ProcessorConfig processorConfig = (imaging.ProcessorConfig) this.first;
                    androidx.camera.core.h_2.k_2 pendingRequest = (androidx.camera.core.h_2.k_2) this.second;
                    androidx.camera.core.h_2.j_2 outputConfig = processorConfig.outputConfig();
                    Objects.requireNonNull(outputConfig);
                    Objects.requireNonNull(pendingRequest);
                    outputConfig.b();
                    return;
                }
                case 3:
                    app.payment.FrameworkDrmFactory.requireNull(this.first);
                    throw null;
                case 4:
                // Kind 4 and any unlisted kind move the map camera. A RemoteException from the
                // delegate is rethrown unchecked as RuntimeRemoteException.
                default: {
                    maps.MapHandle map = (maps.MapHandle) this.first;
                    mapui.ComponentGoogleMap componentGoogleMap = (mapui.ComponentGoogleMap) this.second;
                    runtime.Params.checkNotNull("$map", map);
                    runtime.Params.checkNotNull("$componentGoogleMap", componentGoogleMap);
                    shared.ValueHolder holder = componentGoogleMap.build();
                    try {
                        ((mapsapi.MapDelegate) map.delegate).moveCamera((dynamic.ObjectWrapper) holder.value);
                        return;
                    } catch (RemoteException e10) {
                        throw new RuntimeRemoteException(e10);
                    }
                }
                case 5: {
                    task.AppTokenKey appTokenKey = (task.AppTokenKey) this.first;
                    task.LoggedEvent loggedEvent = (task.LoggedEvent) this.second;
                    String str = task.EventQueue.TAG;
                    // While the class is marked crashed, the event is skipped. Any throwable marks
                    // the class crashed instead of propagating.
                    if (!app.fensatix.FensaTix.isGuarded(task.EventQueue.class)) {
                        try {
                            runtime.Params.checkNotNull("$accessTokenAppId", appTokenKey);
                            runtime.Params.checkNotNull("$appEvent", loggedEvent);
                            common.EventCollection eventStore = task.EventQueue.eventStore;
                            // The event store stays locked while the batch is looked up and
                            // appended. An event whose key has no batch is not stored.
                            synchronized (eventStore) {
                                task.EventBatch batch = eventStore.storeFor(appTokenKey);
                                if (batch != null) {
                                    batch.add(loggedEvent);
                                }
                            }
                            ScheduledThreadPoolExecutor executor = task.EventLogger.backgroundExecutor;
                            // Flushes at once when the store exceeds the threshold, unless
                            // flushing is explicit-only. Otherwise a flush is scheduled 15 seconds
                            // out only if none is pending, so a burst of events shares one timer.
                            if (task.EventLogger.Config.getFlushMode() != task.FlushMode.EXPLICIT_ONLY && task.EventQueue.eventStore.size() > task.EventQueue.eventThreshold) {
                                task.EventQueue.flush(task.FlushTrigger.EVENT_THRESHOLD);
                            } else if (task.EventQueue.scheduledFlush == null) {
                                task.EventQueue.scheduledFlush = task.EventQueue.scheduler.schedule(task.EventQueue.flushTask, 15L, TimeUnit.SECONDS);
                            }
                        } catch (Throwable th) {
                            app.fensatix.FensaTix.markCrashed(task.EventQueue.class, th);
                        }
                    }
                    return;
                }
                case 6: {
                    View view = (View) this.first;
                    codeless.InputObserver observer = (codeless.InputObserver) this.second;
                    HashMap hashMap = codeless.InputObserver.observers;
                    if (!app.fensatix.FensaTix.isGuarded(codeless.InputObserver.class)) {
                        try {
                            runtime.Params.checkNotNull("$view", view);
                            runtime.Params.checkNotNull("this$0", observer);
                            // Only EditText views are observed. Other views are ignored.
                            if (view instanceof EditText) {
                                observer.observe(view);
                            }
                        } catch (Throwable th) {
                            app.fensatix.FensaTix.markCrashed(codeless.InputObserver.class, th);
                        }
                    }
                    return;
                }
                case 7: {
                    JobService service = (JobInfoSchedulerService) this.first;
                    int marker = JobInfoSchedulerService.D;
                    // Passing false finishes the job without asking for a reschedule.
                    service.jobFinished((JobParameters) this.second, false);
                    return;
                }
                case 8: {
                    video.SurfaceHolderView holderView = (video.SurfaceHolderView) this.first;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                    // The old texture and surface are kept so they are released only after every
                    // listener has moved to the new surface.
                    SurfaceTexture surfaceTexture2 = holderView.surfaceTexture;
                    Surface surface = holderView.surface;
                    Surface surface2 = new Surface(surfaceTexture);
                    holderView.surfaceTexture = surfaceTexture;
                    holderView.surface = surface2;
                    for (video.SurfaceHolderView.SurfaceListener listener : holderView.listeners) {
                        listener.onSurfaceChanged(surface2);
                    }
                    if (surfaceTexture2 != null) {
                        surfaceTexture2.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    return;
                }
                case 9: {
                    perf.PrefsCache cache = (perf.PrefsCache) this.first;
                    Context context = (Context) this.second;
                    // Preferences load once, in private mode. A null context or an already filled
                    // cache leaves the cache unchanged.
                    if (cache.prefs == null && context != null) {
                        cache.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                        return;
                    }
                    return;
                }
                case 10: {
                    AppStartTrace appStartTrace = (AppStartTrace) this.first;
                    com.google.protobuf.r_2.a_2 builder = (perfproto.TraceRecord.Builder) this.second;
                    perfcore.TraceLogger logger = AppStartTrace.Z;
                    perfproto.TraceRecord record = (perfproto.TraceRecord) builder.p();
                    perfproto.AppState state = perfproto.AppState.FOREGROUND_BACKGROUND;
                    appStartTrace.E.log(record, state);
                    return;
                }
                case 11: {
                    events.FloatSource floatSource = (events.FloatSource) this.first;
                    player.PlayerState playerState = (player.PlayerState) this.second;
                    runtime.Params.checkNotNull("this$0", floatSource);
                    runtime.Params.checkNotNull("$playerState", playerState);
                    events.FloatSource.ListenerRegistry listenerRegistry = floatSource.registry;
                    Iterator it = listenerRegistry.getListeners().iterator();
                    while (it.hasNext()) {
                        ((playerevents.PlayerListener) it.next()).onStateChange(listenerRegistry.getInstance(), playerState);
                    }
                    return;
                }
                case 12: {
                    app.listeners.BotChatAdapter botChatAdapter = (app.listeners.BotChatAdapter) this.first;
                    app.support2.ChatItems.Message2 message2 = (app.support2.ChatItems.Message2) this.second;
                    runtime.Params.checkNotNull("this$0", botChatAdapter);
                    runtime.Params.checkNotNull("$message", message2);
                    // The semaphore starts with 0 permits, so each acquire blocks until a release.
                    // The posted tasks receive the semaphore, so this thread waits on work it
                    // posted to the main handler.
                    Semaphore semaphore = new Semaphore(0);
                    runtime.BoolRef replaced = new runtime.BoolRef();
                    Handler handler = botChatAdapter.mainHandler;
                    handler.post(new app.listeners.ReplaceMessageTask(message2, botChatAdapter, replaced, semaphore));
                    semaphore.acquire();
                    if (!replaced.value && (message2 instanceof app.support2.ChatItems.ResourceMessage)) {
                        app.support2.ChatItems.ResourceMessage resourceMessage = (app.support2.ChatItems.ResourceMessage) message2;
                        if (resourceMessage.enabled) {
                            // Waits 500 to 599 ms, since nextInt(100) gives 0 to 99.
                            Thread.sleep(new Random().nextInt(100) + 500L);
                            // The index is read before the flag changes. indexOf gives -1 if the
                            // message is no longer in the list.
                            int indexOf = botChatAdapter.messages.indexOf(message2);
                            resourceMessage.enabled = false;
                            handler.post(new events.IndexedRunnable(indexOf, 1, botChatAdapter, semaphore));
                            semaphore.acquire();
                            return;
                        }
                    }
                    // A replaced resource message is disabled right away, with no delay and no
                    // posted update.
                    if (replaced.value && (message2 instanceof app.support2.ChatItems.ResourceMessage)) {
                        ((app.support2.ChatItems.ResourceMessage) message2).enabled = false;
                        return;
                    }
                    return;
                }
                case 13: {
                    app.listeners.CommentAdapter commentAdapter = (app.listeners.CommentAdapter) this.first;
                    Comment comment = (Comment) this.second;
                    runtime.Params.checkNotNull("this$0", commentAdapter);
                    runtime.Params.checkNotNull("$newComment", comment);
                    // A null position means no insert position came back, so no scroll is posted.
                    Number position = commentAdapter.commentState.insert(comment, false);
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
        throw (T) thrown;
    }
}
