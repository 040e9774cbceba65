/*
 * Runs one of two setup steps chosen by kind. Kind 0 collects the distinct ids from the pairs
 * stored in v9.i_2.c and calls ja.s_2.f(id, true) for each. Any other kind sets ca.a_2.b and
 * stores a looked-up flag in ca.a_2.c.
 */
package task;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SetupTask implements Runnable {
	public final int kind;

	public SetupTask(int kind) {
		this.kind = kind;
	}

	@Override
	public void run() {
		switch (kind) {
			// The HashSet drops duplicate ids, so ja.s_2.f runs once per distinct id.
			case 0:{HashSet<String> applicationIds = new HashSet<String>();
				String tag = v9.i_2.a;
				Set s = null;
				if (!oa.a_2.b(v9.i_2.class)) {
					try {
						s = v9.i_2.c.f();
					} catch (Throwable t) {
						oa.a_2.a(v9.i_2.class, t);
					}
				}

				// When the guarded read is skipped or throws, s stays null and nothing more is
				// done.
				if (s == null) {
					return;
				}
				Iterator i = s.iterator();
				while (i.hasNext()) {
					v9.a_2 pair = (v9.a_2) i.next();
					applicationIds.add(pair.D);
				}
				Iterator j = applicationIds.iterator();
				while (j.hasNext()) {
					String appId = (String) j.next();
					ja.s_2.f(appId, true);
				}
				return;}

			default:{ea.c_2 instance = ea.c_2.a;
			if (!oa.a_2.b(ea.c_2.class)) {
				try {
					ca.a_2 integrity = ca.a_2.a;
					if (!oa.a_2.b(ca.a_2.class)) {
						try {
							ca.a_2.b = true;
							ja.q_2 flagSource = ja.q_2.a;
							// The lookup uses the id from u9.u_2.b() and false as its default.
							ca.a_2.c = ja.q_2.b("FBSDKFeatureIntegritySample", u9.u_2.b(), false);
						} catch (Throwable t) {
							oa.a_2.a(ca.a_2.class, t);
						}
					}
				} catch (Throwable t) {
					oa.a_2.a(ea.c_2.class, t);
				}
			}

			}
		}
	}
}
