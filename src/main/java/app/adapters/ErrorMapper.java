/*
 * Acts as an RxJava Function from a Throwable to a Flowable, so a failed stream can be swapped for
 * a new one. Network-type failures become a one-item stream carrying a fresh placeholder Object,
 * while the rest are re-emitted as errors. The static helpers beside apply turn small one-based
 * codes into zero-based longs or fixed names, or snapshot a HashMap, and they share no state with
 * apply or with each other.
 */
package app.adapters;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

import timber.log.Timber;

public final class ErrorMapper implements Function<Throwable, Flowable<Object>> {
    /**
     * Maps 1 through 5 to one less as a long, so zeroBasedIndex(3) returns 2L. Any other input,
     * zero included, reaches throw null and raises a NullPointerException.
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
     * The entries are copied into a new HashMap before wrapping, so later changes to the argument
     * never show through the returned view, and the view itself rejects writes.
     */
    public static Map immutableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * Unknown codes yield the four-letter string "null", not a null reference; cameraStateName and
     * scaleModeName follow the same rule.
     */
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

    @Override
    public Flowable<Object> apply(Throwable obj) {
        Throwable error = obj;
        Intrinsics.checkNotNullParameter(error, "error");
        Flowable<Object> outcome;
        Object value;
        // UnknownHostException, HttpException with code of 500 or more, and any other IOException
        // yield a fresh placeholder value. HttpException with code equal to 404 stays an error
        // without logging. Everything else is logged and stays an error.
        if ((error instanceof UnknownHostException)) {
            value = new Object();
            // Flowable.just emits the single placeholder and then completes, so subscribers see
            // one value instead of the failure.
            outcome = Flowable.just(value);
        } else if (error instanceof HttpException && ((HttpException) error).code() >= 500) {
            value = new Object();
            outcome = Flowable.just(value);
        } else if (error instanceof HttpException && ((HttpException) error).code() == 404) {
            // The 5xx and 404 tests run before the IOException test, so an HttpException is judged
            // by its code first; other codes, such as 400, fall through to the remaining tests.
            outcome = Flowable.error(error);
        } else if ((error instanceof IOException)) {
            value = new Object();
            outcome = Flowable.just(value);
        } else {
            Timber.e(error);
            outcome = Flowable.error(error);
        }

        return outcome;
    }
}
