/*
 * Bundles several callback roles, with kind choosing the branch in f and g. It returns a
 * one-element extractor array and delegates JSON parsing to ei.a_2.a. In f, kind 0 sets a flag and
 * calls ba.l_2.a(); other kinds start a repeating scheduled task once. In g, kind 3 rebuilds a q_2
 * from a Bundle, and other kinds build an id.b_2.
 */
package task;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.q_2;
import com.google.android.exoplayer2.r_2;

import fc.c0_2;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import u9.m0_2;

public final class MediaCallbacks implements ja.n_2.a_2, com.google.android.exoplayer2.f_2.a_2, vb.l_2, gd.c_2, ei.a_2.a_3 {
	public final int kind;
	public MediaCallbacks(int kind) {
		this.kind = kind;
	}

	public vb.h_2[] createExtractors() {return new vb.h_2[] {new c0_2()};}

	@Override
	public Object b(JsonReader jsonReader) {
		return ei.a_2.a(jsonReader);
	}

	@Override
	public void f(boolean enabled) {
		switch (kind) {
			case 0:{if (enabled) {
				ba.l_2 instance = ba.l_2.a;
				if (!oa.a_2.b(ba.l_2.class)) {
					try {
						ba.l_2.b.set(true);
						ba.l_2.a();
					} catch (Throwable t) {
						oa.a_2.a(ba.l_2.class, t);
					}
				}
			}return;}

			default:{if (enabled) {
				AtomicBoolean started = ma.d_2.a;
				Class<ma.d_2> lockClass = ma.d_2.class;
				synchronized (lockClass) {
					if (!oa.a_2.b(lockClass)) {
						try {
							// getAndSet ensures that only the first call to find the flag false
							// runs the start steps; later calls do nothing.
							if (ma.d_2.a.getAndSet(true)) {
								// Already started.
							} else {
								u9.u_2 sdk = u9.u_2.a;
								if (m0_2.b()) {
									ma.d_2.a();
								}

								int detectorFlag = ma.a_2.a;
								if (!oa.a_2.b(ma.a_2.class)) {
									try {
										// Runs ma.a_2.d at once and then every 500 milliseconds on
										// the ma.a_2.b scheduler.
										ma.a_2.b.scheduleAtFixedRate(
												ma.a_2.d, 0L, 500, TimeUnit.MILLISECONDS);
									} catch (Throwable t) {
										oa.a_2.a(ma.a_2.class, t);
									}
								}
							}
						} catch (Throwable t) {
							oa.a_2.a(lockClass, t);
						}
					}
				}
			}

			}
		}
	}

	@Override
	public com.google.android.exoplayer2.f_2 g(Bundle bundle) {
		switch (kind) {
			case 3:{
					MediaCallbacks creator = q_2.J;
					// Keys are indices written in base 36, so 0 to 4 become "0" to "4". A missing
					// id falls back to the empty string.
					String val = bundle.getString(Integer.toString(0, 36), "");
					val.getClass();
					Bundle bundle2 = bundle.getBundle(Integer.toString(1, 36));
					// A missing sub-bundle uses the shared default. Within a present one, absent
					// fields default to Long.MIN_VALUE + 1 or -Float.MAX_VALUE.
					q_2.e_2 timing = bundle2 == null
							? q_2.e_2.I
							: new q_2.e_2(
							bundle2.getLong(q_2.e_2.a(0), -9223372036854775807L),
							bundle2.getLong(q_2.e_2.a(1), -9223372036854775807L),
							bundle2.getLong(q_2.e_2.a(2), -9223372036854775807L),
							bundle2.getFloat(q_2.e_2.a(3), -3.4028235E38F),
							bundle2.getFloat(q_2.e_2.a(4), -3.4028235E38F));
					Bundle bundle3 = bundle.getBundle(Integer.toString(2, 36));
					r_2 metadata = bundle3 == null ? r_2.j0 : (r_2) r_2.k0.g(bundle3);
					Bundle bundle4 = bundle.getBundle(Integer.toString(3, 36));
					q_2.c_2 clipping = bundle4 == null
							? q_2.c_2.J
							: (q_2.c_2) q_2.b_2.I.g(bundle4);
					Bundle bundle5 = bundle.getBundle(Integer.toString(4, 36));
					q_2.h_2 versionInfo = bundle5 == null
							? q_2.h_2.F
							: (q_2.h_2) q_2.h_2.G.g(bundle5);
					// The third constructor argument is always null here.
					return new q_2(val, clipping, null, timing, metadata, versionInfo);
			}

			// Used by every kind other than 3. Absent ints default to -1, and an absent byte array
			// gives null.
			default:{int first = bundle.getInt(Integer.toString(0, 36), -1);

			int second = bundle.getInt(Integer.toString(1, 36), -1);

			int third = bundle.getInt(Integer.toString(2, 36), -1);

			byte[] data = bundle.getByteArray(Integer.toString(3, 36));

			return new id.b_2(first, second, third, data);}

		}
	}

	@Override
	public vb.h_2[] h(Uri uri, Map map) {return createExtractors();}
}
