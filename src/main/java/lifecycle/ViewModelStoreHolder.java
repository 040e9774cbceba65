package lifecycle;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.u_2;

/** Owner that always hands out the same shared instance. */
public final class ViewModelStoreHolder implements c0_2 {
	@Override
	public final u_2 e() {
		// Each call returns the same static field, so all callers share one instance.
		return v8.f_2.b;
	}
}
