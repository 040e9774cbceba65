/*
 * Collects Compose node-update sequences, a main-pass call, two checks and three result-name
 * tables. Both update methods push measure policy, density, layout direction and view
 * configuration, each with its setter, through ah.q2_2.r0 in that fixed order. They then call h()
 * on the first composer and wrap the last composer in a d2.m2_2. They differ in how they open:
 * applyNodeUpdates calls composer.t(), while applyReusableNodeUpdates passes composer to ah.q2_2.A
 * and also calls d2.m2_2.a on updatedComposer before returning. The name tables return "null" text
 * for 0 and for unknown codes.
 */
package app.support;

import k3.f_2$a_2$a;
import k3.f_2$a_2$b;
import k3.f_2$a_2$c;
import k3.f_2$a_2$e;

public final class WorkerHelpers implements hd.n_2.a_2 {
    public WorkerHelpers(pb.b_2.a_2 eventTime, boolean flag) {}

    public static d2.m2_2 applyNodeUpdates(d2.g_2 composer, d2.g_2 policyComposer, i3.b0_2 measurePolicy, f_2$a_2$c setMeasurePolicy, d2.g_2 densityComposer, e4.b_2 density, f_2$a_2$a setDensity, d2.g_2 directionComposer, e4.j_2 layoutDirection, f_2$a_2$b setLayoutDirection, d2.g_2 configComposer, androidx.compose.ui.platform.a4_2 viewConfiguration, f_2$a_2$e setViewConfiguration, d2.g_2 resultComposer) {
        // t() must come before the r0 calls and h() after them, so the four updates run between
        // the opening and closing calls.
        composer.t();
        ah.q2_2.r0(policyComposer, measurePolicy, setMeasurePolicy);
        ah.q2_2.r0(densityComposer, density, setDensity);
        ah.q2_2.r0(directionComposer, layoutDirection, setLayoutDirection);
        ah.q2_2.r0(configComposer, viewConfiguration, setViewConfiguration);
        composer.h();
        return new d2.m2_2<>(resultComposer);
    }

    public static Object awaitMainPass(f3.c_2 scope, et.a_2 continuation) {
        // The pass is fixed to f3.m_2.Main, and whatever scope.E returns is passed back unchanged.
        return scope.E(f3.m_2.Main, continuation);
    }

    public static d2.m2_2 applyReusableNodeUpdates(d2.h_2 composer, d2.h_2 policyComposer, i3.b0_2 measurePolicy, f_2$a_2$c setMeasurePolicy, d2.h_2 densityComposer, e4.b_2 density, f_2$a_2$a setDensity, d2.h_2 directionComposer, e4.j_2 layoutDirection, f_2$a_2$b setLayoutDirection, d2.h_2 configComposer, androidx.compose.ui.platform.a4_2 viewConfiguration, f_2$a_2$e setViewConfiguration, d2.h_2 updatedComposer, d2.h_2 resultComposer) {
        ah.q2_2.A(composer);
        ah.q2_2.r0(policyComposer, measurePolicy, setMeasurePolicy);
        ah.q2_2.r0(densityComposer, density, setDensity);
        ah.q2_2.r0(directionComposer, layoutDirection, setLayoutDirection);
        ah.q2_2.r0(configComposer, viewConfiguration, setViewConfiguration);
        composer.h();
        // updatedComposer goes to d2.m2_2.a only after h(), and the result still wraps the
        // separate resultComposer.
        d2.m2_2.a(updatedComposer);
        return new d2.m2_2<>(resultComposer);
    }

    public static void throwIfZero(int value) {
        if (value == 0) {
            NullPointerException exception = new NullPointerException();
            // The exception is handed to mt.k_2.m with the mt.k_2 class name before the throw.
            // Unlike MiscHelpers.throwIfZero, it carries no message.
            mt.k_2.m(mt.k_2.class.getName(), exception);
            throw exception;
        }
    }

    public static boolean readCheckedFlag(xu.b_2.a_2 source, int index, String expression) {
        // The Boolean from source.c goes to mt.k_2.g with expression and is then unboxed on
        // return, so a null that reaches the return throws NullPointerException.
        Boolean flag = source.c(index);
        mt.k_2.g(expression, flag);
        return flag;
    }

    /**
     * Codes 1 to 4 follow the listed order, so 2 gives "TRANSIENT_ERROR". Code 0 and anything else
     * give "null" text.
     */
    public static String sendResultName(int value) {
        if (value == 0) {
            return "null";
        } else if (value == 1) {
            return "OK";
        } else if (value == 2) {
            return "TRANSIENT_ERROR";
        } else if (value == 3) {
            return "FATAL_ERROR";
        } else if (value == 4) {
            return "INVALID_PAYLOAD";
        } else {
            return "null";
        }
    }

    /**
     * Only 1 and 2 name a policy; other codes give "null" text.
     */
    public static String backoffPolicyName(int value) {
        if (value == 0) {
            return "null";
        } else if (value == 1) {
            return "EXPONENTIAL";
        } else if (value == 2) {
            return "LINEAR";
        } else {
            return "null";
        }
    }

    /**
     * For example, 3 gives "AUTH_ERROR", and unknown codes give "null" text.
     */
    public static String configResultName(int value) {
        if (value == 0) {
            return "null";
        } else if (value == 1) {
            return "OK";
        } else if (value == 2) {
            return "BAD_CONFIG";
        } else if (value == 3) {
            return "AUTH_ERROR";
        } else {
            return "null";
        }
    }

    /**
     * A listener that is not a pb.b_2 throws ClassCastException before z is called.
     */
    @Override
    public void m(Object listener) {
        ((pb.b_2) listener).z();
    }
}
