/*
 * Zero-argument function object whose case number D chooses the work applied to target E. Case 0
 * passes q2_2.Q(viewModel) and a new c_2 bound to that view model to dw.f_2.d. Cases 1 and 2 pass
 * null to l() on two fields of an n_2 or a q.d_2 and return u_2.a. The default returns the
 * header's close-button image view.
 */
package d;

import app.interop.q2_2;

import com.usercentrics.sdk.ui.components.UCImageView;
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader;

import payment.ui.n_2;

import mt.l_2;

import ys.u_2;

public final class d_2 extends l_2 implements lt.a_2 {
    public final int D;
    public final Object E;

    public d_2(int i, Object obj) {
        super(0);
        D = i;
        E = obj;
    }

    @Override
    public final Object invoke() {
        int i = D;
        Object obj = E;
        // D selects which of the bodies below runs on E.
        switch (i) {
            case 0:
                {
                    // E has to be of the type this case casts to; a wrong pairing of D and E
                    // throws ClassCastException.
                    f_2 viewModel = (f_2) obj;
                    dw.f_2.d(q2_2.Q(viewModel), null, 0, new c_2(viewModel, null), 3);
                    return u_2.a;
                }
            case 1:
                {
                    n_2 target = (n_2) obj;
                    target.H.l(null);
                    target.K.l(null);
                    return u_2.a;
                }
            case 2:
                {
                    q.d_2 target = (q.d_2) obj;
                    target.N.l(null);
                    target.L.l(null);
                    return u_2.a;
                }
            default:
                // Searches the header itself, unlike d.b_2, which looks inside the inflated stub
                // view U.
                return (UCImageView) ((UCSecondLayerHeader) obj)
                        .findViewById(ch.alpsoft.qoqa.ui.R.id.ucHeaderCloseButton);
        }
    }
}
