/*
 * Groups unrelated static helpers: name and type-parameter mapping, tag backgrounds, exception
 * checks, enum choice resolution, saved-state extras and colon-joined strings. Several instances
 * implement four interfaces but hold no state: transform returns its input and apply only casts to
 * byte[].
 */
package app.interop;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.ea_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.payment.RequestMapper;
import app.style.TagStyle;
import kotlinx.coroutines.internal.Symbol;

public final class SharedUtils implements IntTransform, hf.f1_2, ue.w0_2, ab.e_2 {
    /**
     * Each constant is a separate instance, so they differ by reference even though they behave
     * alike.
     */
    public static final SharedUtils DEFAULT = new SharedUtils();
    public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");
    public static final SharedUtils fallback = new SharedUtils();
    public static final SharedUtils nullSentinel = new SharedUtils();
    public static final SharedUtils noOpHandler = new SharedUtils();
    public static final SharedUtils identityMapper = new SharedUtils();

    public static final av.c_2 childFqName(av.d_2 parent, String name) {
        av.c_2 child = parent.b(av.e_2.l(name)).h();
        mt.k_2.g("child(Name.identifier(name)).toSafe()", child);
        return child;
    }

    /**
     * Builds one list from the declared type parameters of from via n() and one from the default
     * types of to passed through bu.d_2.f, both in declaration order. The map made from the two
     * lists backs the returned rv.z0_2, which is built with false.
     */
    public static final rv.z0_2 typeParamSubstitutor(cu.e_2 from, fu.b_2 to) {
        mt.k_2.h("to", to);
        from.y().size();
        to.y().size();
        rv.a1_2.a_2 companion = rv.a1_2.b;
        List fromParameters = from.y();
        mt.k_2.g("from.declaredTypeParameters", fromParameters);
        Iterable iterable = (Iterable) fromParameters;
        ArrayList arrayList = new ArrayList(zs.p_2.J(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((cu.v0_2) it.next()).n());
        }
        List toParameters = to.y();
        mt.k_2.g("to.declaredTypeParameters", toParameters);
        Iterable iterable2 = (Iterable) toParameters;
        ArrayList arrayList2 = new ArrayList(zs.p_2.J(iterable2, 10));
        Iterator it2 = iterable2.iterator();
        while (it2.hasNext()) {
            rv.j0_2 defaultType = ((cu.v0_2) it2.next()).w();
            mt.k_2.g("it.defaultType", defaultType);
            arrayList2.add(bu.d_2.f(defaultType));
        }
        Map map = zs.g0_2.X(zs.v_2.Q0(arrayList, arrayList2));
        return new rv.z0_2(map, false);
    }

    public static final GradientDrawable createBackground(TagStyle style, Context context) {
        mt.k_2.h("<this>", style);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE; corners are rounded by 4 dp and the stroke is 1
        // dp wide.
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(RequestMapper.dpToPx(context, 4));
        gradientDrawable.setStroke(RequestMapper.dpToPx(context, 1), style.strokeColor);
        Integer num = style.fillColor;
        // A null fillColor falls back to -1, which as an ARGB int is opaque white.
        gradientDrawable.setColor(num != null ? num.intValue() : -1);
        return gradientDrawable;
    }

    /**
     * Compares canonical names up the superclass chain, so subclasses also match and the class
     * itself need not be loadable; the loop ends after Object, whose superclass is null.
     */
    public static final boolean isProcessCanceled(Throwable throwable) {
        Class<?> cls = throwable.getClass();
        do {
            if (mt.k_2.c(cls.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
                return true;
            }
            cls = cls.getSuperclass();
        } while (cls != null);
        return false;
    }

    public static final Object resolveEnumChoice(Set set, Enum first, Enum second, Object obj, boolean exclusive) {
        if (exclusive) {
            Enum present;
            // present prefers first over second; for example, the set {first, second} gives first.
            if (set.contains(first)) {
                present = first;
            } else if (set.contains(second)) {
                present = second;
            } else {
                present = null;
            }
            // A stored second is cleared when first is present, and a null obj takes present. For
            // example, set {second} with obj null returns second, while set {first} with obj
            // second returns null.
            if (mt.k_2.c(present, first) && mt.k_2.c(obj, second)) {
                obj = null;
            } else if (obj == null) {
                obj = present;
            }
        } else {
            obj = zs.v_2.C0(obj != null ? zs.v_2.O0(zs.j0_2.I(set, obj)) : set);
        }
        return obj;
    }

    public static final a6.a_2 restoreFromBundle(Bundle bundle, androidx.lifecycle.j1_2 owner) {
        // An empty bundle yields null before any extras are built.
        if (bundle.keySet().isEmpty()) {
            return null;
        }
        try {
            a6.b_2 extras = new a6.b_2(0);
            extras.b(androidx.lifecycle.t0_2.c, bundle);
            extras.b(androidx.lifecycle.t0_2.b, owner);
            // The cast is inside the try, so an owner that is not a t6.c_2 ends in the catch and
            // null is returned.
            extras.b(androidx.lifecycle.t0_2.a, (t6.c_2) owner);
            return extras;
        } catch (Throwable throwable) {
            bu.d_2.l(throwable);
            return null;
        }
    }

    public static String joinWithColon(String first, String second) {
        // String.valueOf lets a null second count as the four characters of "null"; first must be
        // non-null. For example, "a" and "bc" presize the builder to 4 for "a:bc".
        int length = String.valueOf(second).length();
        StringBuilder builder = new StringBuilder(first.length() + 1 + length);
        builder.append(first);
        builder.append(":");
        builder.append(second);
        return builder.toString();
    }

    public static String joinWithColons(String first, String second, String third) {
        int length = String.valueOf(second).length();
        int length2 = String.valueOf(third).length();
        // Capacity covers the three parts plus two colons.
        StringBuilder builder = new StringBuilder(first.length() + 2 + length + length2);
        h8.b_2.b(builder, first, ":", second, ":");
        builder.append(third);
        return builder.toString();
    }

    @Override
    public Object a() {
        List flags = hf.h1_2.a_5;
        return ea_2.E.a().A();
    }

    @Override
    public Object apply(Object obj) {
        // A non-null argument that is not a byte array throws ClassCastException; null passes
        // through.
        return (byte[]) obj;
    }

    @Override
    public int transform(int value) {
        return value;
    }
}
