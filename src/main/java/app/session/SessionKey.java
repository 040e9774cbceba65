/*
 * Value key that pairs an int with an executor. equals and hashCode both use the two fields, and
 * the only constructor leaves executor null, so keys built here match on value alone.
 */
package app.session;

import common.ObjectsEquality;

import java.util.Arrays;
import java.util.concurrent.Executor;

public final class SessionKey
{
	public final int value;
	public final Executor executor;
	public SessionKey(int value) {
		this.value = value;
		executor = null;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof SessionKey)) {
			return false;
		}
		SessionKey sessionKey = (SessionKey)obj;
		return this.value == sessionKey.value && ObjectsEquality.equal(this.executor, sessionKey.executor);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[] { this.value, this.executor });
	}
}
