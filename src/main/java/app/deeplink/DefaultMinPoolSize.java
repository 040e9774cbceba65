/*
 * Groups unrelated static helpers with two interface callbacks: a layout measure step, a fixed
 * week-to-id table, string and property-reference helpers, a Function that answers false for every
 * capture result, and a component factory returning the UI executor. The static methods share no
 * state and each stands alone.
 */
package app.deeplink;

import android.hardware.camera2.TotalCaptureResult;

import collections.EmptyMap;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import components.ComponentContainer;
import components.ComponentFactory;
import components.Lazy;
import concurrent.UiExecutor;
import we.AppUtils;
import enums.EnumValues;
import function.Function;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.Measurable;
import layout.Placeable;
import node.LayoutModifier;
import node.PlaceableWrapper;
import reflect.KProperty;
import runtime.PropertyReference;
import runtime.Reflection;

import java.util.concurrent.ScheduledExecutorService;

public final class DefaultMinPoolSize implements Function, ComponentFactory {
    public static int[] _values() {
        return EnumValues.of(9);
    }

    /**
     * Measures in three ordered steps: the modifier computes a size from the incoming constraints,
     * the modifier is reset, and the child is measured under constraints combined from the
     * originals and that size. The layout then takes the child's own width and height, no
     * alignment lines, and a wrapper that places the child.
     */
    public static MeasureResult measure(LayoutModifier modifier, MeasureScope scope, Measurable measurable, long constraints) {
        long l1 = modifier.measureSize(scope, measurable, constraints);
        modifier.reset();
        Placeable placeable = measurable.measure(AppUtils.combineConstraints(constraints, l1));
        int width = placeable.width;
        int height = placeable.height;
        PlaceableWrapper placement = new PlaceableWrapper(placeable);
        return scope.layout(width, height, EmptyMap.INSTANCE, placement);
    }

    /**
     * Maps weeks 1 to 9 to fixed id strings; any other value reaches throw null, which raises
     * NullPointerException.
     */
    public static String idOf(int week) {
        switch (week) {
            case 1:
                return "H1Vl5NidjWX";
            case 2:
                return "BJ59EidsWQ";
            case 3:
                return "Gx9iMF__f";
            case 4:
                return "2nEos-2ls";
            case 5:
                return "cE0B0wy4Z";
            case 6:
                return "diWdt4yLB";
            case 7:
                return "Mp0TG-j8k";
            case 8:
                return "ocv9HNX_g";
            case 9:
                return "O97xcRJFR";
        }
        throw null;
    }

    public static String concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static KProperty propertyReference(Class owner, String name, String signature, int flags) {
        return Reflection.property(new PropertyReference(owner, name, signature, flags));
    }

    @Override
    public Object apply(Object o) {
        // The cast throws ClassCastException for anything that is not a TotalCaptureResult;
        // otherwise the input is ignored and the answer is false.
        TotalCaptureResult result = (TotalCaptureResult) o;
        return Boolean.FALSE;
    }

    @Override
    public Object create(ComponentContainer container) {
        Lazy<ScheduledExecutorService> executor = ExecutorsRegistrar.a;
        // Every call returns the same shared UiExecutor instance, whatever the container holds.
        return UiExecutor.INSTANCE;
    }
}
