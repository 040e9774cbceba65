/*
 * Completion listener that turns a task's Boolean result into the value of a waiting continuation,
 * mapping an API failure to false.
 */
package wallet;

import com.google.android.gms.common.api.ApiException;

import ct.d_2;
import ct.i_2;

public final class ReadyToPayCallback<TResult> implements mf.c_2 {
	public final d_2<Boolean> completer;
	public final GooglePayClient client;

	public ReadyToPayCallback( GooglePayClient client,  i_2 continuation) {
		this.completer = continuation;
		this.client = client;
	}

	@Override
	public final void a( mf.g_2 it) {
		mt.k_2.h("it", it);
		this.client.getClass();
		Object result;
		try {
			Object value = it.k(ApiException.class);
			mt.k_2.e(value);
			result = (Boolean) value;
		} catch ( ApiException exception) {
			// An API failure resolves to false
			result = false;
		}
		// The continuation given at construction is completed with the result.
		this.completer.t((Boolean) result);
	}
}
