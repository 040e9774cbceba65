/*
 * Two-argument coroutine body that calls i() on the held f_2 and then completes with u_2.a. b()
 * makes a new instance for a new continuation, and l0() builds one and runs j() on it directly.
 */
package d;

import coroutines.e0_2;

import et.j_2;

import lt.p_2;

import ys.u_2;

@et.e_2(c = "ch.datatrans.payment.bottomsheet.tokenization.PCIPTokenizationRequestViewModel$handleNetworkingException$1$1", f = "PCIPTokenizationRequestViewModel.kt", l = {}, m = "invokeSuspend")
public final class a_2 extends j_2 implements p_2 {
    public final f_2 H;

    public a_2(f_2 viewModel, ct.d_2<? super a_2> continuation) {
        super(2, (ct.d_2) continuation);
        H = viewModel;
    }

    @Override
    public final ct.d_2<u_2> b(Object obj, ct.d_2<?> continuation) {
        // Returns a new instance on each call, carrying over only H, so no object is shared
        // between continuations.
        return (ct.d_2<u_2>) (ct.d_2) new a_2(H, (ct.d_2) continuation);
    }

    @Override
    public final Object j(Object obj) {
        bu.d_2.F(obj);
        H.i();
        return u_2.a;
    }

    @Override
    public final Object l0(Object obj, Object obj1) {
        e0_2 scope = (e0_2) obj;
        ct.d_2 continuation = (ct.d_2) obj1;
        return new a_2(H, continuation).j(u_2.a);
    }
}
