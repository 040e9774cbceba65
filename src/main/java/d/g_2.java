/*
 * Model factory with two modes fixed by the constructor used. Mode 0 holds an Application and
 * creates f_2, while mode 1 holds an o_2 and creates n_2. b() hands this factory, the class and
 * the extras to i7_2.a in both modes.
 */
package d;

import app.support.i7_2;

import android.app.Application;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.g1_2;

import payment.ui.n_2;

import payment2.o_2;

import mt.k_2;

public final class g_2 implements g1_2.b_2 {
    public final int a;
    public final Object b;

    public g_2(Application dependency) {
        a = 0;
        this.b = dependency;
    }

    @Override
    public final c1_2 a(Class modelClass) {
        int a = this.a;
        Object b = this.b;
        switch (a) {
            case 0:
                k_2.h("modelClass", modelClass);
                // This passes when modelClass is f_2 or one of its supertypes, such as c1_2.class.
                // Any unrelated class throws IllegalStateException before construction.
                if (!modelClass.isAssignableFrom(f_2.class)) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                return new f_2((Application) b);
            default:
                k_2.h("modelClass", modelClass);
                if (!modelClass.isAssignableFrom(n_2.class)) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                return new n_2((o_2) b);
        }
    }

    @Override
    public final c1_2 b(Class modelClass, a6.b_2 extras) {
        switch (a) {
            case 0:
                return i7_2.a(this, modelClass, extras);
            default:
                return i7_2.a(this, modelClass, extras);
        }
    }

    public g_2(o_2 dependency) {
        a = 1;
        this.b = dependency;
    }
}
