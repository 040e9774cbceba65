/*
 * Declares an interface extending b_2 with several boolean queries and a d_5 method that takes a
 * k1 substitutor and returns another u_2. It narrows c_5() to j_2 and f() to a collection of u_2.
 * x() hands out a nested generic builder for u_2 values.
 */
package cu;

import java.util.Collection;
import java.util.List;

import rv.h1_2;
import rv.k1;

public interface u_2 extends b_2 {
    boolean D0();

    boolean E0();

    boolean K0();

    boolean P0();

    boolean X();

    boolean Y();

    u_2 I0_2();

    @Override
    j_2 c_5();

    u_2 d_5(k1 substitutor);

    @Override
    Collection<? extends u_2> f();

    boolean k();

    u_2 m0();

    u_2.a_2<? extends u_2> x();

    /**
     * Fluent builder where each setter returns the builder, so calls chain until build() yields a
     * D. c, d, o and p return the raw type, so chaining through them loses D.
     */
    interface a_2<D extends u_2> {
        u_2.a_2<D> a(z_2 visibility);

        u_2.a_2<D> b(List<z0_2> list);

        D build();

        u_2.a_2 c(Boolean nullable);

        u_2.a_2 d(d_2 owner);

        u_2.a_2<D> e(j_2 receiverParameterDescriptor);

        u_2.a_2<D> f(du.h_2 annotations);

        u_2.a_2<D> g(h1_2 name);

        u_2.a_2<D> h(av.e_2 original);

        u_2.a_2<D> i();

        u_2.a_2<D> j(b_2.a_2 kind);

        u_2.a_2<D> k(q_2 substitution);

        u_2.a_2<D> l();

        u_2.a_2<D> m(rv.b0_2 outType);

        u_2.a_2<D> n(n0_2 receiverParameterType);

        u_2.a_2 o();

        u_2.a_2 p();

        u_2.a_2<D> q();

        u_2.a_2<D> r();
    }
}
