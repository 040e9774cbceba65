/*
 * Runs one of two actions chosen by the kind given at construction. Kind 0 calls v9.c_2.a(). Any
 * other kind calls a(true) on each listener in ja.a0_2.c and then clears ja.a0_2.d, but only when
 * oa.a_2.b returns false for ja.a0_2.
 */
package task;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheFlushTask implements Runnable {
	public final int kind;
	public CacheFlushTask(int kind) {
		this.kind = kind;
	}

	@Override
	public void run() {
		switch (kind) {
			default:{AtomicBoolean running = ja.a0_2.d;
				if (!oa.a_2.b(ja.a0_2.class)) {
				try {
					try {
						ja.a0_2.e_2 listener = null;
						Iterator i = ja.a0_2.c.iterator();
						while (i.hasNext()) {
							listener = (ja.a0_2.e_2) i.next();
							listener.a(true);

						}
					} finally {
						// Sits in finally so the flag is cleared even when a listener throws; that
						// throwable then reaches the outer catch.
						running.set(false);
					}

				} catch (Throwable t) {
					oa.a_2.a(ja.a0_2.class, t);
				}
			}return;}

			case 0:{v9.c_2.a.getClass();
				v9.c_2.a();
				return;}

		}
	}
}
