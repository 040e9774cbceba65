/*
 * Pushes four layout values, each with its setter, through ah.q2_2.r0 on the given composers and
 * then closes with composer.h(). The class also holds a StringBuilder join and a listener callback
 * that makes three calls in a fixed order.
 */
package app.support;

import k3.f_2$a_2$a;
import k3.f_2$a_2$b;
import k3.f_2$a_2$c;
import k3.f_2$a_2$e;

import java.util.List;

public final class FlowBuilders implements hd.n_2.a_2 {
    public FlowBuilders(pb.b_2.a_2 eventTime, String name, long first, long second) {}

    public static d2.m2_2 applyNodeUpdates(d2.h_2 composer, i3.b0_2 measurePolicy, f_2$a_2$c setMeasurePolicy, d2.h_2 densityComposer, e4.b_2 density, f_2$a_2$a setDensity, d2.h_2 directionComposer, e4.j_2 layoutDirection, f_2$a_2$b setLayoutDirection, d2.h_2 configComposer, androidx.compose.ui.platform.a4_2 viewConfiguration, f_2$a_2$e setViewConfiguration, d2.h_2 resultComposer) {
        ah.q2_2.r0(composer, measurePolicy, setMeasurePolicy);
        ah.q2_2.r0(densityComposer, density, setDensity);
        ah.q2_2.r0(directionComposer, layoutDirection, setLayoutDirection);
        ah.q2_2.r0(configComposer, viewConfiguration, setViewConfiguration);
        // h() runs only after all four r0 calls. The returned d2.m2_2 wraps resultComposer, not
        // composer.
        composer.h();
        return new d2.m2_2<>(resultComposer);
    }

    public static String appendListAndSuffix(StringBuilder builder, List list, String suffix) {
        // append(List) adds the list's toString form, for example "[a, b]", and then the suffix.
        // The builder keeps the text after the method returns.
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public void m(Object listener) {
        // Any listener that is not a pb.b_2 throws ClassCastException here, before t0, c0 or b0
        // runs.
        pb.b_2 analyticsListener = (pb.b_2) listener;
        analyticsListener.t0();
        analyticsListener.c0();
        analyticsListener.b0();
    }
}
