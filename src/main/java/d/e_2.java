/*
 * Zero-argument function object picking its body by D and acting on E. Case 1 passes null to l()
 * on the H and K fields of an n_2 and returns u_2.a. The default looks up the content divider view
 * on a header.
 */
package d;

import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader;

import payment.ui.n_2;

import mt.l_2;

import ys.u_2;

public final class e_2 extends l_2 implements lt.a_2 {
    public final int D;
    public final Object E;

    public e_2(int i, Object obj) {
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
                    ((f_2) obj).getClass();
                    throw null;
                }
            case 1:
                {
                    n_2 target = (n_2) obj;
                    target.H.l(null);
                    target.K.l(null);
                    return u_2.a;
                }
            default:
                // Returns a plain View found on the header itself; findViewById gives null when no
                // descendant has that id.
                return ((UCSecondLayerHeader) obj).findViewById(ch.alpsoft.qoqa.ui.R.id.ucHeaderContentDivider);
        }
    }
}
