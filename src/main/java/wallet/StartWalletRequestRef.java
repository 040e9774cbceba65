/*
 * Bound reference to GooglePayViewModel.startWalletRequest. Invoking it passes q2_2.Q of the bound
 * view model and a new StartWalletRequestBlock for it to dw.f_2.d, then returns unit.
 */
package wallet;

import app.interop.q2_2;

import ys.u_2;

public final class StartWalletRequestRef extends mt.i_2 implements lt.a_2 {
	public StartWalletRequestRef(GooglePayViewModel viewModel) {
		super(0, viewModel, GooglePayViewModel.class, "startWalletRequest", "startWalletRequest()V", 0);
	}

	@Override
	public final Object invoke() {
		GooglePayViewModel viewModel = (GooglePayViewModel) E;
		viewModel.getClass();
		dw.f_2.d(q2_2.Q(viewModel), null, 0, new StartWalletRequestBlock(viewModel, null), 3);
		return u_2.a;
	}
}
