/*
 * Runs one of two steps chosen by kind. Each step runs only when oa.a_2.b returns false for its
 * class.
 */
package task;

public final class InitTask implements Runnable {
	public final int kind;
	public InitTask(int kind) {
		this.kind = kind;
	}

	@Override
	public void run() {
		switch (kind) {
			default:{ea.c_2 instance = ea.c_2.a;
			if (!oa.a_2.b(ea.c_2.class)) {
				try {
					ha.d_2.a();
				} catch (Throwable t) {
					oa.a_2.a(ea.c_2.class, t);
				}
			}return;}

			case 0:{if (!oa.a_2.b(v9.i_2.class)) {
				try {
					int storeFlag = v9.j_2.a;
					// Passes the current v9.i_2.c to v9.j_2.b before replacing it with a new
					// zg.q_2.
					v9.j_2.b(v9.i_2.c);
					v9.i_2.c = new zg.q_2();
				} catch (Throwable t) {
					oa.a_2.a(v9.i_2.class, t);
				}
			}return;}

		}
	}
}
