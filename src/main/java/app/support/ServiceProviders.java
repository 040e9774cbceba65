/*
 * Combines a component factory, a service iterator, Compose grouping helpers and a style-name
 * table. g passes the container to FirebaseMessagingRegistrar.a and returns its result. providers
 * yields a single ew.b_2 typed as dw.b0_2. The grouped helpers call composer.e with a key, do
 * their work on a separate composer, and then make one more call on the first composer.
 */
package app.support;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ServiceProviders implements vh.f_2, hd.n_2.a_2 {
    public ServiceProviders() {}

    public static i3.b0_2 groupedMeasurePolicy(d2.h_2 composer, int startKey, p2.b_2 alignment, boolean propagate, d2.h_2 policyComposer, int endKey) {
        composer.e(startKey);
        i3.b0_2 measurePolicy = s1.j_2.c(alignment, propagate, policyComposer);
        // The second call is e again with endKey, so both keys reach the composer on either side
        // of the policy lookup.
        composer.e(endKey);
        return measurePolicy;
    }

    public static String groupedString(d2.h_2 composer, int key, int resId, d2.h_2 stringComposer, boolean flag) {
        composer.e(key);
        String text = sa.b_2.v(resId, stringComposer);
        composer.S(flag);
        return text;
    }

    public static Iterator providers() {
        try {
            return Arrays.asList(new dw.b0_2[]{new ew.b_2()}).iterator();
        } catch (Throwable error) {
            // Any failure while building the provider is rethrown as ServiceConfigurationError,
            // which keeps the message and the cause.
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    public static String styleName(int value) {
        if (value == 0) {
            return "null";
        } else if (value == 1) {
            return "PRIMARY";
        } else if (value == 2) {
            return "SECONDARY";
        } else if (value == 3) {
            return "TERTIARY";
        } else if (value == 4) {
            return "SECONDARY_INVERTED";
        } else {
            return "null";
        }
    }

    @Override
    public Object g(vh.s_2 container) {
        return FirebaseMessagingRegistrar.a(container);
    }

    @Override
    public void m(Object listener) {
        ((pb.b_2) listener).o();
    }

    public ServiceProviders(pb.b_2.a_2 eventTime, long value) {}
}
