/*
 * Zero-argument function object holding a case number D and a target E. invoke() casts E to the
 * type its case expects. Case 1 clears two fields of a q.d_2 by passing null to their l(). The
 * default case returns the back-button image view found under the header's stub view U.
 */
package d;

import android.view.View;

import com.usercentrics.sdk.ui.components.UCImageView;
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader;

import mt.k_2;
import mt.l_2;

import ys.u_2;

public final class b_2 extends l_2 implements lt.a_2 {
    public final int D;
    public final Object E;

    public b_2(int i, Object obj) {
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
                    // D and E must match; pairing a case with a target of another type fails with
                    // ClassCastException.
                    q.d_2 target = (q.d_2) obj;
                    target.N.l(null);
                    target.L.l(null);
                    return u_2.a;
                }
            default:
                {
                    View view = ((UCSecondLayerHeader) obj).U;
                    // With U still null there is no view to search, so k_2.p gets the field name
                    // and the call throws instead of returning null.
                    if (view == null) {
                        k_2.p("inflatedStubView");
                        throw null;
                    }
                    return (UCImageView) view.findViewById(ch.alpsoft.qoqa.ui.R.id.ucHeaderBackButton);
                }
        }
    }
}
