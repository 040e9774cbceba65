package app.adapters;

import androidx.compose.ui.platform.a4_2;
import androidx.compose.ui.platform.s1_2;
import androidx.compose.ui.platform.s1_2$a;

import composition.ComposeApplier;
import composition.ComposeComposer;

import app.interop.ViewFinder;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jvm.Intrinsics;

import layout.WeightElement;

import logging.AppLog;

import modifiers.Modifier;

import nodes.ComposeSetTheme;

import reactive.Function;

import retrofit2.HttpException;

import streams.Outcome;

/**
 * Maps stream errors: some failures turn into a placeholder value so the stream continues, and the
 * rest stay errors.
 */
public final class ErrorMapper implements Function {
    /**
     * Maps 1..5 to 0..4. Any other value throws NullPointerException.
     */
    public static long zeroBasedIndex(int i) {
        switch (i) {
            case 1:
                return 0l;
            case 2:
                return 1l;
            case 3:
                return 2l;
            case 4:
                return 3l;
            case 5:
                return 4l;
            default:
                throw null;
        }
    }

    /**
     * Updates through ViewFinder before ending composeComposer. The returned applier wraps the
     * second composer, not the first.
     */
    public static ComposeApplier startApplier(ComposeComposer composeComposer, a4_2 platformValue, ComposeSetTheme composeSetTheme, ComposeComposer composeComposer0) {
        ViewFinder.update(composeComposer, platformValue, composeSetTheme);
        composeComposer.end();
        return new ComposeApplier(composeComposer0);
    }

    /**
     * The copy is not affected by later changes to hashMap, and the returned view rejects changes
     * made through it.
     */
    public static Map immutableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static String targetTypeName(int i) {
        switch (i) {
            case 1:
                return "ORDER";
            case 2:
                return "CAMPAIGN";
            default:
                return "null";
        }
    }

    public static String cameraStateName(int i) {
        switch (i) {
            case 1:
                return "UNINITIALIZED";
            case 2:
                return "INITIALIZED";
            case 3:
                return "GET_SURFACE";
            case 4:
                return "OPENING";
            case 5:
                return "OPENED";
            case 6:
                return "CLOSED";
            case 7:
                return "RELEASING";
            case 8:
                return "RELEASED";
            default:
                return "null";
        }
    }

    public static String scaleModeName(int i) {
        switch (i) {
            case 1:
                return "meet";
            case 2:
                return "slice";
            default:
                return "null";
        }
    }

    public static Modifier weight(Modifier modifier, float f) {
        Intrinsics.checkNotNullParameter("<this>", modifier);
        // Weight must be strictly positive. Zero, negatives and NaN are all rejected, since NaN >
        // 0 is false.
        boolean z = f > 0.0;
        if (!z) {
            String message = ("invalid weight " + f + "; must be greater than zero").toString();
            throw new IllegalArgumentException(message);
        }


        s1_2$a inspectorInfo = s1_2.a_5;
        return modifier.then(new WeightElement(f, true));
    }

    @Override
    public Object apply(Object obj) {
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter("error", error);
        Outcome outcome;
        Object value;
        // UnknownHostException, HttpException with D of 500 or more, and any other IOException
        // yield a fresh placeholder value. HttpException with D equal to 404 stays an error
        // without logging. Everything else is logged and stays an error.
        if ((error instanceof UnknownHostException)) {
            value = new Object();
            outcome = Outcome.just(value);
        } else if (error instanceof HttpException && ((HttpException) error).D >= 500) {
            value = new Object();
            outcome = Outcome.just(value);
        } else if (error instanceof HttpException && ((HttpException) error).D == 404) {
            outcome = Outcome.error(error);
        } else if ((error instanceof IOException)) {
            value = new Object();
            outcome = Outcome.just(value);
        } else {
            AppLog.Tree tree = AppLog.tree;
            tree.error(error);
            outcome = Outcome.error(error);
        }

        return outcome;
    }
}
