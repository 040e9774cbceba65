/*
 * Factory that creates GooglePayViewModel instances bound to the payment request given at
 * construction.
 */
package wallet;

import app.support.i7_2;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.g1_2;

import payment2.PaymentRequest;

public final class PaymentViewModelFactory implements g1_2.b_2 {

	public final PaymentRequest settings;

	public PaymentViewModelFactory( PaymentRequest paymentViewModel) {
		this.settings = paymentViewModel;
	}

 @Override
 public final <T extends c1_2> T a( Class<T> modelClass) {
		mt.k_2.h("modelClass", modelClass);
		// isAssignableFrom passes only for GooglePayViewModel or one of its supertypes; any other
		// class fails the check.
		if (!modelClass.isAssignableFrom(GooglePayViewModel.class)) {
			throw new IllegalStateException("Check failed.".toString());
		}
		return (T) new GooglePayViewModel(this.settings);
	}

 @Override
 public final c1_2 b( Class cls,  a6.b_2 extras) {
 // The extras variant hands off to i7_2.a with this factory.
 return i7_2.a(this, cls, extras);
	}
}
