/*
 * Observer of fragment events that, depending on kind, drives one payment step from the observed
 * value. A wallet request is sent through a wallet client, and the resulting task is handed to a
 * resolver and a headless fragment. A unit value either starts Klarna authorisation or shows an
 * error message. A string code gives the reused Melrivel fragment its state and then attaches it.
 * The kind and fragment are fixed at construction, so each instance serves one fragment.
 */
package wallet;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.l0_2;

import ch.alpsoft.qoqa.ui.R;

import mf.a0_2;

import nf.e0_2;
import nf.f0_2;
import nf.i0_2;
import nf.n_2;
import nf.q_2;

import v3.y_2;

import xd.o_2;

import ys.u_2;

import app.melrivel.MelrivelFragment;
import twintpayment.MelrivelPaymentFragment;
import twintpayment.MelrivelPaymentViewModel;
import app.klarna.KlarnaPaymentFragment;
import flow.PaymentFlowFragment;
import payment2.PaymentOptions;

/**
 * The kind selects the action and the fragment type it casts to: 0 loads Google Pay, 1 authorises
 * Klarna, 2 starts Melrivel, and any other value shows an error. A mismatched fragment throws
 * ClassCastException.
 */
public final class FragmentActionObserver implements l0_2 {
	public final int kind;
	public final Fragment fragment;

	public FragmentActionObserver(int kind, Fragment fragment) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void a(Object obj) {
	    int kind1 = kind;
	    Fragment fragment1 = fragment;
		switch(kind1) {
		case 0:
			GooglePayFragment paymentFragment = (GooglePayFragment) fragment1;
			// For kind 0 the observed value must be the wallet request; y_2 below wraps it as the
			// call's payload.
			final nf.k_2 walletRequest = (nf.k_2) obj;
			int i = GooglePayFragment.stable;
			mt.k_2.h("this$0", paymentFragment);
			PaymentOptions value = paymentFragment.getViewModel().paymentRequest.options;
			mt.k_2.e(value.cardInfo);
			Context context = paymentFragment.d0();
			boolean action = value.isTest;
			// The test flag picks option 3 instead of 1 for the client built from these options.
			q_2.a_2.a_3 optionsBuilder = new q_2.a_2.a_3();
			optionsBuilder.a(action ? 3 : 1);
			q_2.a_2 cardRequirements = new q_2.a_2(optionsBuilder);

			com.google.android.gms.common.api.a_2<q_2.a_2> api = q_2.a;
			com.google.android.gms.common.api.b_2<q_2.a_2> walletClient = new n_2(context, cardRequirements);

			o_2.a_2 callBuilder = new o_2.a_2<>();
		    callBuilder.a = new y_2(walletRequest);
		    callBuilder.c = new vd.d_2[]{i0_2.a};
		    callBuilder.b = true;
		    callBuilder.d = 23707;
			// The call has i0_2.a as its only feature, b set to true and the fixed value 23707 in
			// d. It is issued through c with 1 as its first argument, which gives the task to
			// resolve.
			a0_2 task = walletClient.c(1, callBuilder.a());

		    Activity activity = paymentFragment.c0();
		    int i1 = nf.b_2.c;
		    e0_2 resolver = new e0_2();
		    resolver.D = e0_2.I.incrementAndGet();
		    e0_2.H.put(resolver.D, resolver);
		    e0_2.G.postDelayed(resolver, nf.b_2.a);
		    task.c(resolver);
		    FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
		    int requestId = resolver.D;
		    // The bundle carries the resolver id, the request code 3333 and nf.b_2.b. The tag
		    // appends the same id, so each pending call gets its own fragment.
		    Bundle bundle = new Bundle();
		    bundle.putInt("resolveCallId", requestId);
		    bundle.putInt("requestCode", 3333);
		    bundle.putLong("initializationElapsedRealtime", nf.b_2.b);
		    f0_2 fragment = new f0_2();
		    fragment.setArguments(bundle);
		    int i2 = resolver.D;
		    transaction.add(fragment, new StringBuilder(58).append("com.google.android.gms.wallet.AutoResolveHelper").append(i2).toString()).commit();
			break;
		case 1:
			KlarnaPaymentFragment klarnaFragment = (KlarnaPaymentFragment) fragment1;
		    u_2 unit = (u_2) obj;
		    // Kind 1 ignores the unit value and only authorises through the static method.
		    KlarnaPaymentFragment.authorizePayment(klarnaFragment);
		    break;
		case 2:
			MelrivelPaymentFragment melrivelPayment = (MelrivelPaymentFragment) fragment1;
		    String code = (String) obj;
			int i5 = MelrivelPaymentFragment.stable;
			mt.k_2.h("this$0", melrivelPayment);
		    MelrivelPaymentViewModel paymentViewModel = melrivelPayment.getViewModel();
		    Activity activityContext = melrivelPayment.c0();
		    MelrivelFragment melrivelFragment = melrivelPayment.melrivelFragment;
		    // The reused Melrivel fragment is given its view model, code and activity before it is
		    // added, so it has them when attached.
		    melrivelFragment.paymentViewModel = paymentViewModel;
		    melrivelFragment.paymentCode = code;
		    melrivelFragment.hostActivity = activityContext;
		    // registration is reset to false on every run because the same fragment object is
		    // reused for each code.
		    melrivelFragment.registration = false;
		    // The fragment is attached through the activity's platform fragment manager under the
		    // tag melrivel_fragment, not through the host fragment's child manager.
		    activityContext.getFragmentManager().beginTransaction().add(melrivelFragment, "melrivel_fragment").commit();
		    break;
		default:
			// Any kind other than 0, 1 or 2 lands here; it ignores the unit value and shows the
			// no-secure-connection error.
			PaymentFlowFragment flowFragment = (PaymentFlowFragment) fragment1;
		    u_2 it = (u_2) obj;
		    int i6 = PaymentFlowFragment.stable;
		    mt.k_2.h("this$0", flowFragment);
			flowFragment.showErrorMessage(R.string.error_message_no_secure_connection);
		    break;
		}
	}
}
