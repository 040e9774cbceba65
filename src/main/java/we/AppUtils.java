/*
 * Collects unrelated static helpers and interface implementations on one class with no instance
 * fields. The static helpers cover packed layout constraints, typeface choice, type-argument
 * substitution and supertype search, level-gated log wrappers, an edit-text dialog builder,
 * dependency-container start-up and launching a transaction sheet. Every helper that builds a
 * constraint value goes through createConstraints, which checks the bounds first. Two mutable
 * static fields hold shared state: currentSession, which startTransactionSheet uses to refuse a
 * second start, and fontResolver, which getInstance creates on first use. The overridden methods
 * at the end serve the six implemented interfaces.
 */
package we;

import app.interop.k0_2;
import app.interop.o2_2;
import app.interop.q2_2;
import app.interop.y0_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.z3_2;

import ch.alpsoft.qoqa.ui.R;
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.gms.internal.measurement.qa_2;
import com.google.android.gms.internal.measurement.ra_2;

import descriptors.c1_2;

import d2.b3_2;

import coroutines.b1_2;
import coroutines.p0_2;

import app.text.f1_2;

import payment.xml.f0_2;
import payment.xml.g0_2;

import app.support2.m1_2;

import mt.Intrinsics;

import o1.o1_2;

import rv.j0_2;
import rv.n1_2;
import rv.v_2;
import rv.x0_2;

import s1.s1_2;
import s1.w1_2;

import app.core.w0_2;

import ys.Unit;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.NoWhenBranchMatchedException;

import org.koin.core.error.KoinAppAlreadyStartedException;

public class AppUtils implements f1_2, rc.y_2, tj.m_2, w0_2, v3.b0_2, vh.f_2 {
    /**
     * Each of the three instances is a separate AppUtils built in the static block. The class has
     * no instance fields, so they behave the same and differ only by identity.
     */
    public static final AppUtils defaultInstance;
    public static final AppUtils secondaryInstance;
    public static final AppUtils tertiaryInstance;
    /**
     * Set by startTransactionSheet when a sheet is launched. While it is non-null, further starts
     * are refused, and that method never resets it.
     */
    public static a8.a_2 currentSession;
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one y_2.
     */
    public static y_2 fontResolver;

    static {
        AppUtils appUtils = new AppUtils();
        defaultInstance = appUtils;
        AppUtils appUtils2 = new AppUtils();
        secondaryInstance = appUtils2;
        AppUtils appUtils3 = new AppUtils();
        tertiaryInstance = appUtils3;
    }

    public static boolean isMainThread() {
        // True only when called on the thread that owns the main looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void checkMainThread() {
        zg.d_2.y("Not in application's main thread", isMainThread());
    }

    public static final long combineConstraints(long constraints, long other) {
        // Feeds each of the four readings of other to hf.c0_2.l together with a pair of readings
        // from constraints: j and h go with the j/h pair, and i and g go with the i/g pair. The
        // resulting four values are validated again by createConstraints.
        return createConstraints(
                hf.c0_2.l(e4.a_2.j(other), e4.a_2.j(constraints), e4.a_2.h(constraints)),
                hf.c0_2.l(e4.a_2.h(other), e4.a_2.j(constraints), e4.a_2.h(constraints)),
                hf.c0_2.l(e4.a_2.i(other), e4.a_2.i(constraints), e4.a_2.g(constraints)),
                hf.c0_2.l(e4.a_2.g(other), e4.a_2.i(constraints), e4.a_2.g(constraints)));
    }

    /**
     * Null sorts before any value. The same reference, including two nulls, compares equal without
     * calling compareTo.
     */
    public static final int compareNullable(Comparable comparable1, Comparable comparable2) {
        int compareTo;
        if (comparable1 == comparable2) {
            compareTo = 0;
        } else if (comparable1 == null) {
            compareTo = -1;
        } else if (comparable2 == null) {
            compareTo = 1;
        } else {
            compareTo = comparable1.compareTo(comparable2);
        }
        return compareTo;
    }

    public static long createConstraintsWithDefaults(int maxWidth, int maxHeight, int defaultMask) {
        // Bit 2 replaces maxWidth with Integer.MAX_VALUE and bit 8 does the same for maxHeight.
        // For example, a mask of 10 sets both. The minimums are always 0.
        if ((defaultMask & 2) != 0) {
            maxWidth = Integer.MAX_VALUE;
        }
        if ((defaultMask & 8) != 0) {
            maxHeight = Integer.MAX_VALUE;
        }
        return createConstraints(0, maxWidth, 0, maxHeight);
    }

    public static final long createConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        // The checks run in this order, so (5, 3, -1, 0) fails on width before the
        // negative-minimum check is reached.
        if (!(maxWidth >= minWidth)) {
            String message = "maxWidth(" + maxWidth + ") must be >= than minWidth(" + minWidth + ")";
            throw new IllegalArgumentException(message.toString());
        }
        if (!(maxHeight >= minHeight)) {
            String message = "maxHeight(" + maxHeight + ") must be >= than minHeight(" + minHeight + ")";
            throw new IllegalArgumentException(message.toString());
        }
        if (!(minWidth >= 0 && minHeight >= 0)) {
            String message = "minWidth(" + minWidth + ") and minHeight(" + minHeight + ") must be >= 0";
            throw new IllegalArgumentException(message.toString());
        }
        return e4.a_2.a_3.b(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static Typeface createTypeface(String familyName, v3.v_2 fontWeight, int fontStyle) {
        // The platform default is returned only for style 0 with weight v3.v_2.J and no family
        // name. Any other weight or style without a family goes through defaultFromStyle with the
        // flag from q2_2.L.
        if (fontStyle == 0 && Intrinsics.c(fontWeight, v3.v_2.J)
                && (familyName == null || familyName.length() == 0)) {
            Typeface typeface = Typeface.DEFAULT;
            Intrinsics.g("DEFAULT", typeface);
            return typeface;
        }
        int styleFlag = q2_2.L(fontWeight, fontStyle);
        if (familyName == null || familyName.length() == 0) {
            Typeface defaultFromStyle = Typeface.defaultFromStyle(styleFlag);
            Intrinsics.g("{\n            Typeface.d\u2026le(targetStyle)\n        }", defaultFromStyle);
            return defaultFromStyle;
        }
        Typeface create = Typeface.create(familyName, styleFlag);
        Intrinsics.g("{\n            Typeface.c\u2026y, targetStyle)\n        }", create);
        return create;
    }

    public static final s1_2 createInsets(w1_2 left, w1_2 right) {
        Intrinsics.h("insets", right);
        return new s1_2(left, right);
    }

    public static final j0_2 replaceArguments(j0_2 type, List newArguments, rv.w0_2 newAttributes) {
        Intrinsics.h("<this>", type);
        Intrinsics.h("newArguments", newArguments);
        Intrinsics.h("newAttributes", newAttributes);
        // With no new arguments and the same attributes reference, the type is returned unchanged.
        // With no arguments but new attributes, only the attributes are swapped through d1_3.
        // Otherwise a new type is built from the old V0 and W0 values with the new arguments.
        return (newArguments.isEmpty() && newAttributes == type.U0()) ? type : newArguments.isEmpty() ? type.d1_3(newAttributes) : rv.c0_2.f(newAttributes, type.V0(), newArguments, type.W0(), null);
    }

    public static rv.b0_2 replaceArgumentsAndAnnotations(rv.b0_2 type, List newArguments, du.h_2 newAnnotations, int defaultMask) {
        // Bit 1 keeps the current arguments and bit 2 keeps the current annotations. Bit 4 makes
        // the v_2 branch reuse newArguments for its F part; without bit 4 that list is null.
        if ((defaultMask & 1) != 0) {
            newArguments = type.T0();
        }
        if ((defaultMask & 2) != 0) {
            newAnnotations = type.getAnnotations();
        }
        List newArgumentsForUpperBound;
        if ((defaultMask & 4) != 0) {
            newArgumentsForUpperBound = newArguments;
        } else {
            newArgumentsForUpperBound = null;
        }
        Intrinsics.h("<this>", type);
        Intrinsics.h("newArguments", newArguments);
        Intrinsics.h("newAnnotations", newAnnotations);
        Intrinsics.h("newArgumentsForUpperBound", newArgumentsForUpperBound);
        // Rebuilds only when there is a non-empty argument list that is a different reference, or
        // when the annotations are a different reference. Otherwise the input type is returned as
        // is.
        if ((!newArguments.isEmpty() && newArguments != type.T0()) || newAnnotations != type.getAnnotations()) {
            // An empty du.l_2 annotation set is replaced by du.h_2.a_2.a before it is merged into
            // the attributes.
            rv.w0_2 newAttrs = zg.d_2.M(type.U0(), (newAnnotations instanceof du.l_2) && newAnnotations.isEmpty() ? du.h_2.a_2.a : newAnnotations);
            n1_2 unwrapped = type.Y0();
            if (unwrapped instanceof v_2) {
                v_2 flexibleType = (v_2) unwrapped;
                // The v_2 branch rewrites fields E and F separately and joins them with rv.c0_2.c.
                // Any other unwrapped kind besides j0_2 ends in NoWhenBranchMatchedException.
                type = rv.c0_2.c(replaceArguments(flexibleType.E, newArguments, newAttrs), replaceArguments(flexibleType.F, newArgumentsForUpperBound, newAttrs));
            } else {
                if (!(unwrapped instanceof j0_2)) {
                    throw new NoWhenBranchMatchedException();
                }
                type = replaceArguments((j0_2) unwrapped, newArguments, newAttrs);
            }
        }
        return type;
    }

    public static j0_2 replaceArgumentsWithDefaults(j0_2 type, List newArguments, rv.w0_2 newAttributes, int defaultMask) {
        return replaceArguments(type, (defaultMask & 1) != 0 ? type.T0() : newArguments, (defaultMask & 2) != 0 ? type.U0() : newAttributes);
    }

    public static final cu.e_2 resolveClassByFqName(cu.a0_2 module, av.c_2 fqName) {
        ju.c_2 lookupLocation = ju.c_2.FROM_BUILTINS;
        Intrinsics.h("<this>", module);
        Intrinsics.h("fqName", fqName);
        // A name for which d() holds ends the search with null. That same check also stops the
        // recursion below.
        if (fqName.d()) {
            return null;
        }
        av.c_2 parent = fqName.e();
        Intrinsics.g("fqName.parent()", parent);
        kv.k_2 memberScope = module.N(parent).s();
        av.e_2 shortName = fqName.f();
        Intrinsics.g("fqName.shortName()", shortName);
        // First treats the parent name as a package. For a.b.C.D it looks up D in the scope of
        // a.b.C.
        cu.g_2 classifier = memberScope.e(shortName, lookupLocation);
        if (classifier instanceof cu.e_2) {
            return (cu.e_2) classifier;
        }
        // If that lookup does not yield a class, the parent is resolved as a class itself,
        // recursively, and the short name is looked up in that class's G0 scope. So a.b.C is
        // resolved from package a.b, and then D is looked up inside it.
        av.c_2 outerFqName = fqName.e();
        Intrinsics.g("fqName.parent()", outerFqName);
        cu.e_2 outerClass = resolveClassByFqName(module, outerFqName);
        kv.k_2 innerScope = outerClass != null ? outerClass.G0() : null;
        if (innerScope != null) {
            av.e_2 innerName = fqName.f();
            Intrinsics.g("fqName.shortName()", innerName);
            cu.g_2 innerClassifier = innerScope.e(innerName, lookupLocation);
            if (innerClassifier instanceof cu.e_2) {
                return (cu.e_2) innerClassifier;
            }
        }
        return null;
    }

    public static final b1_2 asCoroutineDispatcher(Executor executor) {
        if (executor instanceof p0_2) {
            p0_2 dispatcherExecutor = (p0_2) executor;
        }
        return new b1_2(executor);
    }

    public static final boolean isSatisfiedBy(long constraints, long size) {
        // Width is the high 32 bits of size and height comes from e4.i_2.b. For example, a width
        // of 100 is stored as 100 shifted left by 32 bits.
        int width = (int) (size >> 32);
        int height = e4.i_2.b(size);
        // Both bounds are inclusive, so a size exactly equal to a bound still satisfies the
        // constraints.
        return e4.a_2.j(constraints) <= width && width <= e4.a_2.h(constraints) && e4.a_2.i(constraints) <= height && height <= e4.a_2.g(constraints);
    }

    public static final long offset(long constraints, int horizontal, int vertical) {
        // Shifts every bound by the offsets and floors negative results at 0. For example, min 10
        // and max 20 with horizontal -15 give min 0 and max 5.
        int minWidth = e4.a_2.j(constraints) + horizontal;
        if (minWidth < 0) {
            minWidth = 0;
        }
        int maxWidth = e4.a_2.h(constraints);
        // A max of Integer.MAX_VALUE stays unbounded and is not shifted.
        if (maxWidth != Integer.MAX_VALUE) {
            maxWidth += horizontal;
            if (maxWidth < 0) {
                maxWidth = 0;
            }
        }
        int minHeight = e4.a_2.i(constraints) + vertical;
        if (minHeight < 0) {
            minHeight = 0;
        }
        int maxHeight = e4.a_2.g(constraints);
        if (maxHeight != Integer.MAX_VALUE) {
            maxHeight += vertical;
            if (maxHeight < 0) {
                maxHeight = 0;
            }
        }
        return createConstraints(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static final int constrainHeight(long constraints, int height) {
        return hf.c0_2.l(height, e4.a_2.i(constraints), e4.a_2.g(constraints));
    }

    public static final int constrainWidth(long constraints, int width) {
        return hf.c0_2.l(width, e4.a_2.j(constraints), e4.a_2.h(constraints));
    }

    public static final long constrainSize(long constraints, long size) {
        // Passes the clamped width and height to k0_2.b, reading the width from the high 32 bits
        // of size just as isSatisfiedBy does.
        return k0_2.b(hf.c0_2.l((int) (size >> 32), e4.a_2.j(constraints), e4.a_2.h(constraints)),
                hf.c0_2.l(e4.i_2.b(size), e4.a_2.i(constraints), e4.a_2.g(constraints)));
    }

    public static dg.b_2 createEditTextDialog(Context context, lt.l_2 configureLabel, lt.l_2 configureInput, lt.l_2 onConfirm, int positiveTextRes, int defaultMask) {
        // Bits 1, 2 and 4 drop the label, input and confirm callbacks. Bit 16 sets the button text
        // to the platform OK string.
        if ((defaultMask & 1) != 0) {
            configureLabel = null;
        }
        if ((defaultMask & 2) != 0) {
            configureInput = null;
        }
        if ((defaultMask & 4) != 0) {
            onConfirm = null;
        }
        if ((defaultMask & 16) != 0) {
            positiveTextRes = android.R.string.ok;
        }
        dg.b_2 builder = new dg.b_2(context, m1_2.b(context));
        TextView textView = new TextView(builder.getContext());
        if (configureLabel != null) {
            configureLabel.m(textView);
        }
        EditText editText = new EditText(builder.getContext());
        if (configureInput != null) {
            configureInput.m(editText);
        }
        // Runs after configureInput so the cursor lands after any text it filled in. An empty
        // field puts the cursor at 0.
        editText.setSelection(editText.getText().length());
        // Unit 1 is COMPLEX_UNIT_DIP, so 24dp becomes 48px on a screen of density 2.0. Orientation
        // 1 stacks the label above the input vertically.
        int padding = (int) TypedValue.applyDimension(1, 24.0f, context.getResources().getDisplayMetrics());
        LinearLayout localViewGroup = new LinearLayout(builder.getContext());
        localViewGroup.setOrientation(1);
        localViewGroup.setPadding(padding, padding, padding, padding);
        localViewGroup.addView(textView);
        localViewGroup.addView(editText);
        builder.setView(localViewGroup);
        // The positive handler receives onConfirm and the EditText, so it can read the typed text
        // when the button is pressed. The caller must still show the returned builder.
        builder.setPositiveButton(positiveTextRes, new mm.k_2(onConfirm, 0, editText));
        builder.setNegativeButton(android.R.string.cancel, new mm.l_2(null));
        return builder;
    }

    public static final void startKoin(AppDeclaration appDeclaration) {
        try {
            // The check of z3_2.G and its assignment happen under the lock on z3_2.F. G is set
            // before the declaration runs, so a concurrent second call throws
            // KoinAppAlreadyStartedException.
            synchronized (z3_2.F) {
                fy.b_2 koinApplication = new fy.b_2();
                if (z3_2.G != null) {
                    throw new KoinAppAlreadyStartedException();
                }
                z3_2.G = koinApplication.a;
                appDeclaration.m(koinApplication);
                koinApplication.a();
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public static void startTransactionSheet(Activity activity, a8.a_2 transaction) {
        Intrinsics.h("activity", activity);
        a8.a_2 runningTransaction = currentSession;
        Unit alreadyRunning;
        // A running session makes this call only log an error and return. Nothing in this method
        // clears currentSession.
        if (runningTransaction != null) {
            Log.e("DTPL", "A transaction with mobileToken '" + runningTransaction.a + "' is already in progress");
            alreadyRunning = Unit.a;
        } else {
            alreadyRunning = null;
        }
        if (alreadyRunning == null) {
            currentSession = transaction;
            StringBuilder sdkInfo = new StringBuilder("Datatrans Mobile SDK 2.5.2 (");
            StringBuilder platformInfo = new StringBuilder("Android ").append(Build.VERSION.RELEASE).append("/target=");
            String targetSdk = "";
            // If the package lookup fails, the target SDK part of the log line stays empty.
            try {
                ApplicationInfo applicationInfo = activity.getPackageManager()
                        .getApplicationInfo(activity.getPackageName(), 0);
                Intrinsics.g("context.packageManager.g\u2026o(context.packageName, 0)", applicationInfo);
                targetSdk = String.valueOf(applicationInfo.targetSdkVersion);
            } catch (PackageManager.NameNotFoundException e) {
                // target SDK stays empty in the log line
            }
            Log.d("DTPL", sdkInfo.append(platformInfo.append(targetSdk).toString()).append(')').toString());
            a8.c_2 options = transaction.c;
            String merchantId = options.a;
            j.h_2 config = transaction.e;
            config.a = merchantId;
            config.s = options.c;
            config.j_3.putAll(zs.y_2.D);
            config.r = options.b;
            config.g = 1;
            config.h = options.d;
            String mobileToken = transaction.a;
            Intrinsics.h("mobileToken", mobileToken);
            boolean isTesting = config.r;
            // These static fields of a.a_2 depend on each other, so the order matters: b and c
            // must be set before a_5 is built from them, and d before a.a_2.b() is read for e.
            a.a_2.b = new k.e_2(isTesting);
            a.a_2.c = new a.i_2(activity);
            k.e_2 urls = a.a_2.b;
            if (urls == null) {
                Intrinsics.p("urls");
                throw null;
            }
            a.i_2 version = a.a_2.c;
            if (version == null) {
                Intrinsics.p("version");
                throw null;
            }
            boolean isSaved = config.s;
            a.a_2.a_5 = new k.v_2(mobileToken, urls, version, isSaved);
            String token = config.a;
            boolean isTest = config.r;
            a.a_2.d = new f0_2(token, isTest);
            k.e_2 urls2 = a.a_2.b;
            if (urls2 == null) {
                Intrinsics.p("urls");
                throw null;
            }
            f0_2 callbackUrls = a.a_2.b();
            a.a_2.e = new g0_2(urls2, callbackUrls);
            at.b_2 requestFields = new at.b_2<>();
            // requestFields is filled by y0_2.h before it is published in a.a_2.f.
            y0_2.h(requestFields);
            a.a_2.f = requestFields;
            activity.startActivity(new Intent(activity, TransactionSheetActivity.class));
            // Passing 0 as the exit animation leaves the calling activity without its own
            // transition.
            activity.overridePendingTransition(R.anim.dtpl_slide_up, 0);
        }
    }

    public static final Rect toRect(t2.d_2 rect) {
        Intrinsics.h("<this>", rect);
        // Each float coordinate is truncated toward zero by the int cast, so 10.7 becomes 10 and
        // -0.5 becomes 0.
        return new Rect((int) rect.a, (int) rect.b, (int) rect.c, (int) rect.d);
    }

    public static final cu.q_2 toDescriptorVisibility(c1_2 visibility) {
        Intrinsics.h("<this>", visibility);
        // Uses the ku.t_2.d map first and falls back to cu.p_2.g only when the map has no entry
        // for the visibility.
        cu.q_2 descriptorVisibility = (cu.q_2) ku.t_2.d.get(visibility);
        return descriptorVisibility == null ? cu.p_2.g(visibility) : descriptorVisibility;
    }

    public static synchronized w_2 getInstance(t_2 key) {
        if (fontResolver == null) {
            fontResolver = new y_2();
        }
        return (w_2) fontResolver.b(key);
    }

    public static void logError(String message) {
        // The levels passed to hf.c0_2.E match the android.util.Log priorities: 6 is ERROR, 5 is
        // WARN, 4 is INFO and 2 is VERBOSE.
        if (hf.c0_2.E(6)) {
            Log.e("GoogleTagManager", message);
        }
    }

    public static void logError(String message, Throwable throwable) {
        if (hf.c0_2.E(6)) {
            Log.e("GoogleTagManager", message, throwable);
        }
    }

    public static void logInfo(String message) {
        if (hf.c0_2.E(4)) {
            Log.i("GoogleTagManager", message);
        }
    }

    public static void logVerbose(String message) {
        if (hf.c0_2.E(2)) {
            Log.v("GoogleTagManager", message);
        }
    }

    public static void logWarning(String message) {
        if (hf.c0_2.E(5)) {
            Log.w("GoogleTagManager", message);
        }
    }

    public static void logWarning(String message, Exception exception) {
        if (hf.c0_2.E(5)) {
            Log.w("GoogleTagManager", message, exception);
        }
    }

    public static final k8.f_2 currentImageLoader(b3_2 local, d2.g_2 composer) {
        k8.f_2 imageLoader = (k8.f_2) composer.x(local);
        // When the first local holds no loader, a new one is obtained from o2_2.j, using the
        // Context read from the platform composition local.
        return imageLoader == null ? o2_2.j((Context) composer.x(androidx.compose.ui.platform.j0_2.b_4)) : imageLoader;
    }

    public static final j0_2 asSimpleType(rv.b0_2 type) {
        Intrinsics.h("<this>", type);
        n1_2 unwrapped = type.Y0();
        // Any other unwrapped kind besides j0_2 ends in IllegalStateException with the type in the
        // message.
        j0_2 simpleType = unwrapped instanceof j0_2 ? (j0_2) unwrapped : null;
        if (simpleType != null) {
            return simpleType;
        }
        throw new IllegalStateException(("This is should be simple type: " + type).toString());
    }

    public static final float evaluateFloat(float target, o1.t_2 converter) {
        Intrinsics.h("<this>", converter);
        // Converts the endpoints 0 and target with o1.l_2, runs them through the converter's a
        // result with o1_2.a_5, and returns field a of the result.
        return ((o1.l_2) converter.a(o1_2.a_5).e(new o1.l_2(0.0F), new o1.l_2(target))).a;
    }

    public static final cu.g_2 getTopLevelClassifier(cu.j_2 declaration) {
        Intrinsics.h("<this>", declaration);
        cu.j_2 container = declaration.c_5();
        cu.g_2 classifier = null;
        // A d0_2 declaration, or one with no container, gives null. Otherwise the walk climbs
        // until it reaches a container whose own container is a d0_2. For example, for D inside C
        // inside d0_2 package P, it returns C.
        if (container != null && !(declaration instanceof cu.d0_2)) {
            if (!(container.c_5() instanceof cu.d0_2)) {
                classifier = getTopLevelClassifier(container);
            } else if (container instanceof cu.g_2) {
                classifier = (cu.g_2) container;
            }
        }
        return classifier;
    }

    public static boolean hasNotNullSupertype(x0_2 state, uv.i_2 type, x0_2.b_2 supertypesPolicy) {
        Intrinsics.h("<this>", state);
        Intrinsics.h("type", type);
        Intrinsics.h("supertypesPolicy", supertypesPolicy);
        uv.n_2 context = state.c;
        // Returns true at once when the type itself matches the test used for each supertype
        // below.
        if (!((context.E(type) && !context.h0(type)) || context.c0(type))) {
            // state.c() prepares the deque and visited set, and state.a() is called on both normal
            // exits.
            state.c();
            ArrayDeque<uv.i_2> deque = state.g;
            Intrinsics.e(deque);
            yv.d_2 visited = state.h;
            Intrinsics.e(visited);
            // push and pop work at the front of the deque, while supertypes are appended at the
            // back with add.
            deque.push(type);
            while (true) {
                if (deque.isEmpty()) {
                    state.a();
                    return false;
                }
                // The walk aborts with IllegalStateException after more than 1000 visited types,
                // listing them in the message.
                if (visited.E > 1000) {
                    throw new IllegalStateException(("Too many supertypes for type: " + type + ". Supertypes = "
                            + zs.v_2.l0(visited, null, null, null, null, 63)).toString());
                }
                uv.i_2 current = deque.pop();
                Intrinsics.g("current", current);
                // A type already in visited is skipped, so cycles in the supertype graph do not
                // loop forever.
                if (visited.add(current)) {
                    x0_2.b_2 policy;
                    // For types where h0 holds, the caller's policy is replaced by the none
                    // policy.
                    if (context.h0(current)) {
                        policy = x0_2.b_2.c_2.a;
                    } else {
                        policy = supertypesPolicy;
                    }
                    // the "none" policy stops the walk at this type
                    if (Intrinsics.c(policy, x0_2.b_2.c_2.a)) {
                        policy = null;
                    }
                    if (policy == null) {
                        continue;
                    }
                    for (uv.h_2 supertype : context.i0(context.b(current))) {
                        // Each supertype is mapped through the policy. The first mapped type that
                        // passes the test ends the search with true; any other is queued.
                        uv.i_2 next = policy.a(state, supertype);
                        if ((context.E(next) && !context.h0(next)) || context.c0(next)) {
                            state.a();
                            return true;
                        }
                        deque.add(next);
                    }
                }
            }
        }
        return true;
    }

    public static boolean isApplicableAsEndNode(x0_2 state, uv.i_2 type, uv.l_2 end) {
        uv.n_2 context = state.c;
        // The checks run in order: z first, then h0, then D, which is considered only when state.b
        // is set. Only when none of them decide does the result come from O on b(type) against
        // end.
        if (context.z(type)) {
            return true;
        }
        if (context.h0(type)) {
            return false;
        }
        if (state.b && context.D(type)) {
            return true;
        }
        return context.O(context.b(type), end);
    }

    @Override
    public Object a() {
        return ((ra_2) qa_2.E.D.a()).d();
    }

    @Override
    public Typeface b(v3.w_2 name, v3.v_2 fontWeight, int fontStyle) {
        Intrinsics.h("name", name);
        Intrinsics.h("fontWeight", fontWeight);
        String familyName = name.E;
        Intrinsics.h("name", familyName);
        // Integer division buckets the weight: 0–199 gives -thin, 200–399 gives -light, 500–599
        // gives -medium and 800–1099 gives -black. For example, 300 becomes family-light, while
        // 400, 600 and 700 keep the plain family.
        int weightStep = fontWeight.D / 100;
        String styledName;
        if (weightStep >= 0 && weightStep < 2) {
            styledName = familyName.concat("-thin");
        } else if (2 <= weightStep && weightStep < 4) {
            styledName = familyName.concat("-light");
        } else if (weightStep == 4) {
            styledName = familyName;
        } else if (weightStep == 5) {
            styledName = familyName.concat("-medium");
        } else if (8 <= weightStep && weightStep < 11) {
            styledName = familyName.concat("-black");
        } else {
            styledName = familyName;
        }
        Typeface typeface = null;
        if (styledName.length() != 0) {
            Typeface candidate = createTypeface(styledName, fontWeight, fontStyle);
            // a result equal to a default typeface means the styled family was not found
            if (!(Intrinsics.c(candidate, Typeface.create(Typeface.DEFAULT, q2_2.L(fontWeight, fontStyle)))
                    || Intrinsics.c(candidate, createTypeface(null, fontWeight, fontStyle)))) {
                typeface = candidate;
            }
        }
        // Falls back to the plain family whenever no styled candidate was accepted, including when
        // the family name is empty.
        return typeface == null ? createTypeface(familyName, fontWeight, fontStyle) : typeface;
    }

    @Override
    public void c() {}

    @Override
    public int d(long positionUs) {
        return 0;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public Typeface f(v3.v_2 fontWeight, int fontStyle) {
        Intrinsics.h("fontWeight", fontWeight);
        // Always resolves without a family, so the result depends only on the weight and style.
        return createTypeface(null, fontWeight, fontStyle);
    }

    @Override
    public Object g(vh.s_2 container) {
        ck.a_2 cleaner = new ck.a_2();
        // The ck.n_2 entry is added to the same reference set that the cleaner thread watches.
        ReferenceQueue queue = cleaner.a;
        Set references = cleaner.b;
        references.add(new ck.n_2(cleaner, queue, references));
        ue.u_2 task = new ue.u_2(queue, references, 7);
        Thread thread = new Thread(task, "MlKitCleaner");
        // As a daemon, the cleaner thread does not keep the JVM alive on its own.
        thread.setDaemon(true);
        thread.start();
        return cleaner;
    }

    @Override
    public Object h() {
        // Each call returns a new, separate list.
        return new ArrayList<>();
    }

    @Override
    public int i(ob.y_2 formatHolder, DecoderInputBuffer buffer, int readFlags) {
        // always reports end of stream
        buffer.D = 4;
        // formatHolder and readFlags are ignored, and every call gives the same result.
        return -4;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), and the method
        // never returns normally.
        throw (T) thrown;
    }
}
