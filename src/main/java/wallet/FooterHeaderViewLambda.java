package wallet;

import com.usercentrics.sdk.ui.components.UCTextView;
import com.usercentrics.sdk.ui.components.UCToggle;
import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter;
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader;

import ch.alpsoft.qoqa.ui.R;

import ys.u_2;

import twintpayment.MelrivelPaymentViewModel;

/**
 * Same dispatch as ViewActionLambda. 0 clears the Google Pay events, 1 clears the Melrivel events, 2
 * returns the footer switch and any higher kind returns the header read-more view. A mismatched
 * target throws ClassCastException.
 */
public final class FooterHeaderViewLambda extends mt.l_2 implements lt.a_2 {
	public final int kind;
	public final Object target;

	public FooterHeaderViewLambda( int kind,  Object target) {
		super(0);
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
	    int kind2 = kind;
	    Object target2 = target;
		switch(kind2) {
		case 0: {
			GooglePayViewModel viewModel = (GooglePayViewModel) target2;
			viewModel.resultEvent.l(null);
			viewModel.requestEvent.l(null);
		    return u_2.a;
		}
		case 1: {
			MelrivelPaymentViewModel viewModel = (MelrivelPaymentViewModel) target2;
			viewModel.resultEvent.l(null);
			viewModel.requestEvent.l(null);
			return u_2.a;
		}
		case 2:
			UCSecondLayerFooter this_view = (UCSecondLayerFooter) target2;
			return (UCToggle) this_view.findViewById(R.id.ucFooterSwitch);
		default:
			UCSecondLayerHeader this_view2 = (UCSecondLayerHeader) target2;
			return (UCTextView) this_view2.findViewById(R.id.ucHeaderReadMore);
		}
	}
}
