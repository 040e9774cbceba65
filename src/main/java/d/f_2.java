/*
 * Subclass of androidx.lifecycle.b_2 built from an Application, which the constructor passes up
 * and checks with k_2.h.
 */
package d;

import android.app.Application;

import mt.k_2;

import app.ui4.b1_2;

public final class f_2 extends androidx.lifecycle.b_2 {
    public f_2(Application application) {
        super(application);
        k_2.h("application", application);
        new b1_2();
        k_2.e(null);
        throw null;
    }

    public final void i() {
        throw null;
    }
}
