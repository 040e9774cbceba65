/*
 * Zero-argument action whose kind, fixed at construction, picks both the target's type and the
 * work. Kinds 0 and 1 clear the result and request events of a Google Pay or Klarna view model,
 * and kind 2 fades a web loading indicator out. Kind 3 returns the consent footer's button
 * container, and any other kind returns the header's links layout. A target of the wrong type
 * throws ClassCastException.
 */
package wallet;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import ch.datatrans.payment.web.WebLoadingIndicator;

import ch.alpsoft.qoqa.ui.R;

import com.google.android.flexbox.FlexboxLayout;
import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter;
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader;

import java.util.Arrays;

import ys.u_2;

import anim.IndicatorUpdateListener;
import app.flow.LoadingAnimatorListener;
import klarna.KlarnaPaymentViewModel;
import ui.IndicatorAction;

public final class ViewActionLambda extends mt.l_2 implements lt.a_2 {
	public final int kind;
	public final Object target;

	public ViewActionLambda( int kind,  Object target) {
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
			// Both events are set to null, result first; kinds 0 to 2 return unit, while 3 and
			// above return the found view.
			viewModel.resultEvent.l(null);
			viewModel.requestEvent.l(null);
		    return u_2.a;
		}
		case 1: {
			KlarnaPaymentViewModel viewModel = (KlarnaPaymentViewModel) target2;
			viewModel.resultEvent.l(null);
			viewModel.requestEvent.l(null);
			return u_2.a;
		}
		case 2: {
			WebLoadingIndicator indicator = (WebLoadingIndicator) target2;
			AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
			// endAction is handed to LoadingAnimatorListener together with the animator.
			IndicatorAction endAction = new IndicatorAction(1, indicator);
			int i1 = WebLoadingIndicator.F;
			indicator.getClass();
			int i2 = WebLoadingIndicator.a_2.E;
			// Fades the indicator out from its current alpha
			float[] values = {indicator.getAlpha(), 0.0F};
			WebLoadingIndicator.a_2 animator = new WebLoadingIndicator.a_2();
			animator.setFloatValues(Arrays.copyOf(values, 2));
			animator.addUpdateListener(new IndicatorUpdateListener(indicator, 0));
			// The fade lasts 300 ms with accelerate-decelerate easing, so a start alpha of 0.8 is
			// at 0.4 halfway through.
			animator.setDuration(300L);
			animator.setInterpolator(interpolator);
			animator.addListener(new LoadingAnimatorListener(animator, endAction));
			animator.start();
			// The running animator is kept in the indicator's field E, overwriting any earlier
			// reference.
			indicator.E = animator;
			return u_2.a;
		}
		case 3:
			UCSecondLayerFooter this_view = (UCSecondLayerFooter) target2;
			return (LinearLayout) this_view.findViewById(R.id.ucFooterButtonsContainer);
		default:
			UCSecondLayerHeader this_view2 = (UCSecondLayerHeader) target2;
		    return (FlexboxLayout) this_view2.findViewById(R.id.ucHeaderLinks);
		}
	}
}
