/*
 * Serves three roles, each reading the two Object fields as different types. As a body converter,
 * the fields are annotations and a delegate converter, and the delegate's conversion is wrapped in
 * a performance trace named "deserialisation" and tagged with an endpoint path. As a task
 * continuation, the fields are a Context and an Intent. There, a task result of 402 on supported
 * versions is replaced by a follow-up task. As a listener event, it calls E.
 */
package analytics;

import android.content.Context;
import android.content.Intent;

import annotations.Endpoint;

import app.api2.ApiUtilsKt;

import ch.altetor.api.json.Train;

import com.google.firebase.messaging.l_2;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;

import continuations.ResultContinuation;

import conversion.BodyConverter;

import core.App;

import executors.InlineExecutor;

import hooks.Registry;

import http.HttpBody;

import java.io.IOException;
import java.lang.annotation.Annotation;

import monitoring.PerfMonitor;

import mt.k_2;

import app.perf.PerfLogger;

import platform.Versions;

import playback.ListenerList;

import state.AppState;

import tasks.PendingTask;
import tasks.TaskContinuation;

import timing.TimeSource;

import transport.Transport;

import zs.FiltersKt;
import zs.ListsKt;

public final class TraceAnnotationInvoker implements ListenerList.Event, TaskContinuation, BodyConverter, Registry.Hook
{
    public final Object $annotations;
    public final Object $delegate;
    
    public TraceAnnotationInvoker(final Object $annotations, final Object $delegate) {
        super();
        this.$annotations = $annotations;
        this.$delegate = $delegate;
    }
    
    @Override
    public final Object convert(Object o) throws IOException {
        final Annotation[] array = (Annotation[])this.$annotations;
        final BodyConverter delegate = (BodyConverter)this.$delegate;
        final HttpBody body = (HttpBody)o;
        k_2.h("$annotations", (Object)array);
        final int counter = ApiUtilsKt.counter;
        boolean b = false;
        // Detection works by class lookup. If Espresso can be loaded the flag is set, and a
        // ClassNotFoundException leaves it false.
        try {
            Class.forName("androidx.test.espresso.Espresso");
            b = true;
        }
        catch (final ClassNotFoundException ex) {}
        o = null;
        // No trace is recorded while running under Espresso.
        Trace startTrace;
        if (!b) {
            // The first Endpoint among the given annotations supplies the path attribute. With no
            // Endpoint, or one whose value is null, the path is "-".
            final Endpoint endpoint = (Endpoint)ListsKt.firstOrNull(FiltersKt.filterIsInstance((Iterable)zs.m_2.g0(array), Endpoint.class));
            String value;
            if (endpoint == null || (value = endpoint.value()) == null) {
                value = "-";
            }
            final PerfLogger logger = PerfMonitor.logger;
            App.getInstance().get(PerfMonitor.class);
            startTrace = new Trace("deserialisation", Transport.INSTANCE, new TimeSource(), AppState.getInstance(), GaugeManager.getInstance());
            // The trace starts before the delegate runs, so the measured span covers the
            // conversion itself.
            startTrace.start();
            startTrace.putAttribute("path", value);
        }
        else {
            startTrace = null;
        }
        try {
            // With no delegate, o stays null and null is returned. Null is not a Train, so the
            // trace is still stopped.
            if (delegate != null) {
                o = delegate.convert((Object)body);
            }
            // The trace is stopped unless the result is a Train whose getTrain() is null. In that
            // one case it is left running.
            if (!(o instanceof Train) || ((Train)o).getTrain() != null) {
                if (startTrace != null) {
                    startTrace.stop();
                }
            }
            return o;
        }
        catch (final IOException ex2) {
            // On IOException the trace is stopped first, then the same exception is rethrown to
            // the caller.
            if (startTrace != null) {
                startTrace.stop();
            }
            throw ex2;
        }
    }
    
    @Override
    public final Object then(final PendingTask task) {
        final Context context = (Context)this.$annotations;
        final Intent intent = (Intent)this.$delegate;
        Object o = task;
        final Object lock = l_2.c;
        // The original task is replaced only when Versions.isSupported() holds and the result
        // equals 402. Otherwise the original task is returned. getResult must yield an Integer, or
        // the cast fails.
        if (Versions.isSupported() && ((Integer)task.getResult()).intValue() == 402) {
            // The follow-up task's continuation runs on an InlineExecutor built with 1, and its
            // ResultContinuation produces the value the caller receives.
            o = l_2.a(context, intent).continueWith(new InlineExecutor(1), new ResultContinuation());
        }
        return o;
    }
    
    @Override
    public final void invoke(final Object o) {
        ((PlayerListener)o).E();
    }
}
