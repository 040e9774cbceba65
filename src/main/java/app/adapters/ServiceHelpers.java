/*
 * Implements several single-method callback interfaces in one class, and each override works alone
 * on its argument. The overrides release a holder's resource, serialize a protobuf message to an
 * exactly sized byte array, return an already completed task, log an activity-result status, set a
 * background flag, and rebuild a track-group object from a Bundle. Static helpers concatenate
 * strings, supply a dispatcher-factory iterator, build property references, raise null-parameter
 * errors and name small codes. The class has no fields; the only shared state it writes is the
 * static AppState.backgrounded flag.
 */
package app.adapters;

import android.os.Bundle;

import background.StateMonitor;

import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.f_2;
import com.google.common.collect.f0_2;
import com.google.common.collect.p_2;
import com.google.protobuf.CodedOutputStream;

import common.Defaults;

import coroutines.HandlerDispatcherFactory;

import events.EventSource;

import inputs.TaskInput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.logging.Logger;

import jvm.Intrinsics;
import jvm.PropertyReference;
import jvm.Reflection;

import kotlinx.coroutines.internal.l_2;

import logging.AppLog;

import proto.Message;

import reflect.Property;

import source.SourceList;
import source.TrackGroup;

import state.AppState;

import tasks.PendingTask;
import tasks.TaskContinuation;
import tasks.TaskFactory;

import transform.Transformer;

import util.BundleableUtil;
import util.Consumer;

public final class ServiceHelpers implements EventSource.Listener, StateMonitor.Listener, f_2.a_2, Consumer,
        Transformer, TaskContinuation, androidx.activity.result.b_2 {
    public ServiceHelpers(int i) {}

    /**
     * For example, concatenate("page", 3, "/") gives "page3/".
     */
    public static String concatenate(String s, int i, String s1) {
        return new StringBuilder(s).append(i).append(s1).toString();
    }

    /**
     * Returns an iterator over a single HandlerDispatcherFactory; a failure while building it
     * surfaces as a ServiceConfigurationError that carries the original message and cause.
     */
    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new l_2[]{new HandlerDispatcherFactory()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    public static Property propertyReference(Class owner, String name, String signature, int flags) {
        return Reflection.property(new PropertyReference(owner, name, signature, flags));
    }

    public static void throwNull() {
        throw null;
    }

    // Throws a NullPointerException naming the parameter when the flag is zero.
    public static void throwIfZero(String s, int i) {
        if (i == 0) {
            NullPointerException e = new NullPointerException(Intrinsics.parameterMessage(s));
            Intrinsics.sanitizeStackTrace(Intrinsics.class.getName(), e);
            throw e;
        }
    }

    public static String renderTargetName(int i) {
        switch (i) {
            case 1:
                return "Document";
            case 2:
                return "RenderOptions";
            default:
                return "null";
        }
    }

    public static String statusName(int i) {
        switch (i) {
            case 1:
                return "OK";
            case 2:
                return "BAD_CONFIG";
            default:
                return "null";
        }
    }

    /**
     * Any argument other than a SourceList.Holder fails the cast with a ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((SourceList.Holder) obj).resource.release();
    }

    @Override
    public Object apply(Object obj) {
        Message message = (Message) obj;
        // getClass throws a NullPointerException on a null message before any array is allocated.
        message.getClass();
        try {
            // The array is exactly getSerializedSize bytes long; after writeTo, a nonzero U()
            // result from the buffer is treated as a short write and raised as an
            // IllegalStateException.
            int size = message.getSerializedSize();
            byte[] bArr = new byte[size];
            Logger logger = CodedOutputStream.b;
            CodedOutputStream.a_2 writeBuffer = new CodedOutputStream.a_2(bArr, size);
            message.writeTo(writeBuffer);
            if (writeBuffer.U() != 0)
                throw new IllegalStateException("Did not write as much data as expected.");

            return bArr;
        } catch (IOException e2) {
            // A checked IOException from writeTo is rethrown unchecked, using the message's own
            // error text for the "byte array" target.
            throw new RuntimeException(message.serializingErrorMessage("byte array"), e2);
        }
    }

    @Override
    public PendingTask then(Object obj) {
        // The result never depends on the input: each call returns TaskFactory.completed(null),
        // though an argument that is not a TaskInput still fails the cast.
        TaskInput input = (TaskInput) obj;
        return TaskFactory.completed(null);
    }

    @Override
    public void e(Object obj) {
        androidx.activity.result.a_2 status = (androidx.activity.result.a_2) obj;
        AppLog.Tree tree = AppLog.tree;
        String statusText = status.toString();
        tree.debug(statusText);
    }

    @Override
    public void onStateChanged(boolean z) {
        // Only a true value writes AppState.backgrounded; false leaves it as it was.
        if (z) {
            AppState.backgrounded = true;
        } else {
            AppState state = AppState.instance;
        }
    }

    @Override
    public f_2 g(Bundle bundle) {
        // Integer.toString(n, 36) turns these small keys into single characters, so 0 gives "0", 1
        // gives "1", 3 gives "3" and 4 gives "4". The nested bundle under "0" must be present, or
        // getClass throws a NullPointerException.
        Bundle bundle2 = bundle.getBundle(Integer.toString(0, 36));
        bundle2.getClass();
        com.google.common.collect.n_2 trackGroups;
        ArrayList trackGroupArrayList = bundle2.getParcelableArrayList(Integer.toString(0, 36));
        // Without a stored list the group is built from f0_2.H; otherwise each entry is rebuilt
        // through BundleableUtil.fromBundleList with com.google.android.exoplayer2.n_2.k0.
        if (trackGroupArrayList == null) {
            p_2.b_2 empty = p_2.E;
            trackGroups = f0_2.H;
        } else {
            trackGroups = BundleableUtil.fromBundleList(com.google.android.exoplayer2.n_2.k0, trackGroupArrayList);
        }
        String id;
        TrackGroup trackGroup;
        id = bundle2.getString(Integer.toString(1, 36), "");
        trackGroup = new TrackGroup(id, (com.google.android.exoplayer2.n_2[]) trackGroups.toArray(new com.google.android.exoplayer2.n_2[0]));
        // Both arrays are read from the outer bundle under "1" and "3", not from the nested one. A
        // zero-filled array of trackGroup.length entries is the fallback passed to
        // Defaults.firstNonNull.
        int supportLevels[] = Defaults.firstNonNull(bundle.getIntArray(Integer.toString(1, 36)), new int[trackGroup.length]);
        boolean[] tracksExcludedFlags = Defaults.firstNonNull(bundle.getBooleanArray(Integer.toString(3, 36)), new boolean[trackGroup.length]);
        boolean allTracksExcluded = bundle.getBoolean(Integer.toString(4, 36), false);
        return new e0_2.a_2(trackGroup, allTracksExcluded, supportLevels, tracksExcludedFlags);
    }
}
