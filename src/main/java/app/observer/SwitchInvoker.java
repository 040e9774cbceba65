/*
 * A no-argument callable whose behavior is chosen by an integer kind. Kind 0 sets up an activity's
 * content, kind 1 starts a HandleNetworkingExceptionCoroutine for a PCIP tokenization view model,
 * and any other kind looks up a header's view stub.
 */
package app.observer;

import android.view.ViewStub;

import bottomsheet.HandleNetworkingExceptionCoroutine;
import bottomsheet.PCIPTokenizationViewModel;

import ch.alpsoft.qoqa.ui.R;

import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader;

import lt.a_2;

import mt.l_2;

import ys.u_2;

public final class SwitchInvoker extends l_2 implements a_2 {

    public final int kind;
    public final Object target;

    public SwitchInvoker(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Object activity = this.target;
                ((BaseActivity) activity).setUpContent();
                // Kinds 0 and 1 return Unit, so only the last kind yields a useful result.
                return u_2.a;
            }

            case 1: {
                PCIPTokenizationViewModel v = (PCIPTokenizationViewModel) this.target;
                // Launches the coroutine for the view model.
                dw.f_2.d(
                        ah.q2_2.Q(v), null, 0, new HandleNetworkingExceptionCoroutine(v, null), 3
                );
                return u_2.a;
            }

            default: {
                Object header = this.target;
                int stubId = R.id.ucHeaderStub;
                // Returns the view found under ucHeaderStub. The casts assume the target is a
                // UCSecondLayerHeader and the found view is a ViewStub.
                return (ViewStub) ((UCSecondLayerHeader) header).findViewById(stubId);
            }
        }
    }

}
