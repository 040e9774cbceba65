/*
 * Wraps one Object, set by whichever constructor was used, and offers unrelated operations that
 * each cast it to the type they need. The types are a host template string for building URLs, an
 * ArrayList for list filling, a nested HashMap for float lookups, a ContextProvider for reading
 * app meta-data, an r2_2 for logging and a u2.a_2 holder. Nothing checks that the held value
 * matches the method being called, so a mismatch fails with ClassCastException at the cast.
 * getJspUrl and getMelrivelRegistrationUrl both build on getApiBaseUrl and pass URL errors through
 * sneakyThrow, which rethrows them unwrapped.
 */
package payment.xml;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import app.interop.ContextProvider;

import app.ui.components.TextFormat;

import app.text.r2_2;
import app.text.s1_2;
import app.text.u1_2;
import app.text.x2_2;

import mt.Intrinsics;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// Holds a single value whose meaning depends on the constructor used; each member reads it accordingly.
public final class DatatransEndpoint implements eh.w_2 {
    /**
     * Fixed at construction. The boolean constructor stores a template with one %s placeholder,
     * the int constructor stores an ArrayList, and the two-int constructor stores a u2.a_2, a
     * HashMap or the result of s0.k_2.a.
     */
    public final Object target;

    public DatatransEndpoint(Object target) {
        this.target = target;
    }

    /**
     * Requires target to be a ContextProvider. Returns the local_testing_dir string from the app's
     * manifest meta-data, or null if the package lookup fails or the app has no meta-data bundle.
     */
    @Override
    public final Object a() {
        Context context = ((ContextProvider) target).getContext();
        String localTestingDir = null;
        BaseBundle metaData;
        try {
            // Without GET_META_DATA, Android leaves metaData null, and this method would then
            // always return null.
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null) {
                return localTestingDir;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return localTestingDir;
        }
        // BaseBundle.getString returns null when the key is absent, so a missing entry also yields
        // null.
        localTestingDir = metaData.getString("local_testing_dir");
        return localTestingDir;
    }

    /**
     * Requires the boolean constructor. It passes "api" as the single argument for the host
     * template's placeholder. The trailing slash from the template stays, so callers append paths
     * such as "upp/jsp/" directly.
     */
    public final String getApiBaseUrl() {
        String baseUrlTemplate = (String) target;
        return TextFormat.format(new Object[]{"api"}, 1, baseUrlTemplate, "format(format, *args)");
    }

    /**
     * The host placeholder is filled with "pay". The resume flag selects "upp/payment/resume";
     * otherwise the start page "upp/jsp/upStart.jsp" is used. A "?" is always appended, so callers
     * add query parameters straight after it.
     */
    public final String getPaymentUrl(boolean useResume) {
        String path = useResume ? "upp/payment/resume" : "upp/jsp/upStart.jsp";
        String pathName = String.format((String) target, Arrays.copyOf(new Object[]{"pay"}, 1));
        Intrinsics.g("format(format, *args)", pathName);
        return pathName + path + "?";
    }

    /**
     * Builds api base + "upp/jsp/" + fileName. For example, "XML_WalletTransactionService.jsp" is
     * used by WalletTransactionCall. A MalformedURLException is rethrown unchanged even though the
     * method declares no checked exception.
     */
    public final URL getJspUrl(String fileName) {
        try {
            return new URL(getApiBaseUrl() + "upp/jsp/" + fileName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Requires the int constructor, because only that constructor stores an ArrayList.
     */
    public final void add(Object element) {
        ((ArrayList) target).add(element);
    }

    // Adds every element of an array, collection, iterable or iterator.
    public final void addSpread(Object container) {
        // A null container adds nothing and throws nothing.
        if (container == null) {
            return;
        }
        boolean isArray = container instanceof Object[];
        Object list = target;
        if (isArray) {
            Object[] elements = (Object[]) container;
            // Empty arrays are skipped. For non-empty ones, capacity is grown once before the bulk
            // add instead of per element.
            if (elements.length > 0) {
                ((ArrayList) list).ensureCapacity(((ArrayList) list).size() + elements.length);
                Collections.addAll((ArrayList) list, elements);
            }
        } else if (container instanceof Collection) {
            ((ArrayList) list).addAll((Collection) container);
        } else if (container instanceof Iterable) {
            // Collections are handled before the general Iterable branch, so lists and sets go
            // through the single addAll call and only other Iterables are walked element by
            // element.
            for (Object element : (Iterable) container) {
                ((ArrayList) list).add(element);
            }
        } else {
            // Anything else is rejected, including primitive arrays such as int[] (which are not
            // Object[]) and Maps (which are neither Collection nor Iterable).
            if (!(container instanceof Iterator)) {
                throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(container.getClass()));
            }
            Iterator iterator = (Iterator) container;
            while (iterator.hasNext()) {
                ((ArrayList) list).add(iterator.next());
            }
        }
    }

    /**
     * Works like getJspUrl but appends "upp/services/v1/twintRegistration/" to the api base before
     * fileName, and wraps URL errors the same way.
     */
    public final URL getMelrivelRegistrationUrl(String fileName) {
        try {
            return new URL(getApiBaseUrl() + "upp/services/v1/twintRegistration/" + fileName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only valid for an instance built with kind 2 in the two-int constructor.
     */
    public final u2.a_2 getHolder() {
        return (u2.a_2) target;
    }

    /**
     * Requires the kind 3 HashMap, whose values are maps from names to float arrays. Returns the
     * first float, or NaN if the key is absent, the key maps to null, the name is absent, or the
     * array is null or empty. For example, {k: {"x": [2.5, 7]}} with (k, "x") gives 2.5.
     */
    public final float getFloatValue(Object key, String name) {
        HashMap map = (HashMap) target;
        if (!map.containsKey(key)) {
            return Float.NaN;
        }
        HashMap values = (HashMap) map.get(key);
        if (values != null && values.containsKey(name)) {
            float[] floats = (float[]) values.get(name);
            if (floats == null) {
                return Float.NaN;
            }
            if (floats.length > 0) {
                return floats[0];
            }
        }
        return Float.NaN;
    }

    public final int size() {
        return ((ArrayList) target).size();
    }

    public final Object[] toArray(Object[] array) {
        return ((ArrayList) target).toArray(array);
    }

    // Picks the logger for the given priority and forwards the message with up to three arguments.
    public final void log(int priority, String message, List args, boolean primaryFlag, boolean secondaryFlag) {
        // Priority is shifted to a zero-based index to pick a logger. Priority 1 gives P, priority
        // 2 gives J, K or I, priority 4 gives Q, priority 5 gives M, N or L, and every other
        // priority, including 3, gives O.
        int index = priority - 1;
        s1_2 logger;
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        u1_2 logService = ((r2_2) target).D.L;
                        x2_2.k(logService);
                        logger = logService.O;
                    } else if (primaryFlag) {
                        u1_2 logService = ((r2_2) target).D.L;
                        x2_2.k(logService);
                        logger = logService.M;
                    } else if (!secondaryFlag) {
                        u1_2 logService = ((r2_2) target).D.L;
                        x2_2.k(logService);
                        logger = logService.N;
                    } else {
                        u1_2 logService = ((r2_2) target).D.L;
                        x2_2.k(logService);
                        logger = logService.L;
                    }
                } else {
                    u1_2 logService = ((r2_2) target).D.L;
                    x2_2.k(logService);
                    logger = logService.Q;
                }
            } else if (primaryFlag) {
                u1_2 logService = ((r2_2) target).D.L;
                x2_2.k(logService);
                logger = logService.J;
            } else if (!secondaryFlag) {
                u1_2 logService = ((r2_2) target).D.L;
                x2_2.k(logService);
                logger = logService.K;
            } else {
                u1_2 logService = ((r2_2) target).D.L;
                x2_2.k(logService);
                logger = logService.I;
            }
        } else {
            u1_2 logService = ((r2_2) target).D.L;
            x2_2.k(logService);
            logger = logService.P;
        }
        // The argument count selects the call. One argument calls b(message, a0), two call c(a0,
        // a1, message) with the message last, and three call d. Zero or more than three arguments
        // call a(message) alone, and the arguments are dropped.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logger.a(message);
                    return;
                }
                logger.d(message, args.get(0), args.get(1), args.get(2));
                return;
            }
            logger.c(args.get(0), args.get(1), message);
            return;
        }
        logger.b(message, args.get(0));
    }

    /**
     * Selects the sandbox or production host template. Each template holds one %s placeholder that
     * getApiBaseUrl fills with "api" and getPaymentUrl fills with "pay".
     */
    public DatatransEndpoint(boolean sandbox) {
        target = sandbox ? "https://%s.sandbox.datatrans.com/" : "https://%s.datatrans.com/";
    }

    /**
     * The value is the ArrayList's initial capacity, so a negative value throws
     * IllegalArgumentException.
     */
    public DatatransEndpoint(int capacity) {
        target = new ArrayList<>(capacity);
    }

    /**
     * The second argument is never read. Kind 2 stores a u2.a_2 and kind 3 stores an empty HashMap
     * for getFloatValue; any other kind stores the result of s0.k_2.a.
     */
    public DatatransEndpoint(int kind, int ignored) {
        if (kind != 2) {
            if (kind != 3) {
                target = s0.k_2.a(s0.n_2.class);
                return;
            }
            target = new HashMap<>();
            return;
        }
        target = new u2.a_2();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
