package future;

import java.util.Objects;

/** A future whose result can be set on demand. */
public final class SettableFuture<V> extends v7.a_2<V> {

	/** Sets the value of this future. This method will return {@code true} if the value was successfully set, or {@code false}
	 * if the future has already been set or cancelled.
	 *
	 * @param value the value the future should hold.
	 * @return true if the value was successfully set.
	 */
	public final boolean setValue(V value) {
		// Null is stored as the sentinel v7.a_2.J because the swap below treats a null state as
		// "not yet set"; storing null would leave the future looking unset.
		Object valueToSet = value == null ? v7.a_2.J : value;
		// The swap succeeds only while the state is still null, so the first setter wins and every
		// later call returns false.
		if (v7.a_2.I.b(this, null, valueToSet)) {
			v7.a_2.b(this);
			return true;
		}
		return false;
	}

	/** Sets the failed result of this future. This method will return {@code true} if the exception was successfully set, or {@code false}
	 * if the future has already been set or cancelled.
	 *
	 * @param throwable the exception the future should hold.
	 * @return true if the exception was successfully set.
	 */
	public final boolean setException(Throwable throwable) {
		// A null throwable throws NullPointerException here, before any state is touched.
		v7.a_2.c_2 failure = new v7.a_2.c_2(Objects.requireNonNull(throwable));

		if (v7.a_2.I.b(this, null, failure)) {
			v7.a_2.b(this);
			return true;
		}
		return false;
	}

	/** Makes this future complete with the result of the given future. If the given future is already done, its result is taken
	 * at once; otherwise this future waits for it.
	 *
	 * <p>If this future has already been cancelled, the given future is cancelled as well.
	 *
	 * @param future the future providing the value for this {@code SettableFuture}.
	 * @return {@code true} if this future had not been set before.
	 */
	public final boolean setFuture(mh.c_2<? extends V> future) {
		// Throws NullPointerException on a null future before any state is read.
		future.getClass();
		Object localValue = D;
		if (localValue == null) {
			if (future.isDone()) {
				Object value = v7.a_2.e(future);
				if (v7.a_2.I.b(this, null, value)) {
					v7.a_2.b(this);
					return true;
				}
				return false;
			}
			// The pending link is claimed before the listener is registered, so a concurrent
			// setter sees a non-null state and loses.
			v7.a_2.f_2 valueToSet = new v7.a_2.f_2(this, future);
			if (v7.a_2.I.b(this, null, valueToSet)) {
				try {
					future.u(valueToSet, v7.b_2.INSTANCE);
				}
				catch (Throwable t) {
					v7.a_2.c_2 failure;
					try {
						failure = new v7.a_2.c_2(t);
					}
					catch (Throwable oomMostLikely) {
						failure = v7.a_2.c_2.b;
					}
					// Replace the pending link with the failure, unless something else was set meanwhile.
					v7.a_2.I.b(this, valueToSet, failure);
					// Still true: this future was claimed, even though registering on the given
					// future failed.
					return true;
				}
				return true;
			}
			// Another value was set in the meantime; read it again.
			localValue = D;
		}
		// Only a cancelled state is forwarded to the given future; any other existing value leaves
		// it untouched.
		if (localValue instanceof v7.a_2.b_2) {
			future.cancel(((v7.a_2.b_2) localValue).a);
		}
		return false;
	}
}
