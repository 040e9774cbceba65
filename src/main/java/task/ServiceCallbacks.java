/*
 * Bundles several callback roles in one stateless class. It turns cursor rows into a list of
 * db.j_2, reports the app's target SDK as text, and scores codecs by name prefix. It also submits
 * a w9.a_2 task when enabled, and picks a rating creator from a Bundle's type key.
 */
package task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.a0_2;
import com.google.android.exoplayer2.c0_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import ja.i0_2;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class ServiceCallbacks implements ja.n_2.a_2, kb.q_2.a_2, com.google.android.exoplayer2.f_2.a_2, hd.n_2.b_2,
		MediaCodecUtil.e_2, nj.f_2.a_2, ei.a_2.a_3 {
	public ServiceCallbacks() {}
	@Override
	public void a(Object object, hd.j_2 event) {
		// Only casts the argument; anything other than a pb.b_2 throws ClassCastException, and
		// otherwise nothing happens.
		pb.b_2 listener = (pb.b_2) object;
	}

	@Override
	public Object apply(Object object) {
		Cursor cursor = (Cursor) object;
		ab.b_2 tag = kb.q_2.I;
		ArrayList result = new ArrayList();

		// Turns each remaining row into one db.j_2 built from columns 1 to 3, so an empty cursor
		// gives an empty list. Column 3 is Base64 text decoded with default flags, and a null
		// column stays null.
		while (cursor.moveToNext()) {
			db.j_2.a_2 aBuilder = db.s_2.a();
			aBuilder.b(cursor.getString(1));
			aBuilder.c(nb.a_2.b(cursor.getInt(2)));
			String jsonBlob = cursor.getString(3);
			aBuilder.b = jsonBlob == null ? null : android.util.Base64.decode(jsonBlob, 0);
			db.j_2 j = aBuilder.a();
			result.add(j);
		}
		return result;
	}

	@Override
	public Object b(android.util.JsonReader jsonReader) {
		return ei.a_2.b(jsonReader);

	}

	@Override
	public String c(android.content.Context context) {
		ApplicationInfo appInfo = context.getApplicationInfo();
		// Returns the target SDK as text, for example "33", or an empty string when there is no
		// ApplicationInfo.
		return appInfo != null ? String.valueOf(appInfo.targetSdkVersion) : "";
	}

	@Override
	public int d(Object object)  {
		com.google.android.exoplayer2.mediacodec.d_2 codec = (com.google.android.exoplayer2.mediacodec.d_2) object;
		Pattern pattern = MediaCodecUtil.a;
		// Scores 1 for codec names starting with "OMX.google" and 0 for all others.
		return codec.a.startsWith("OMX.google") ? 1 : 0;
	}

	@Override
	public void f(boolean flag)  {
		if (flag) {
			w9.b_2 instance = w9.b_2.a;
			if (!oa.a_2.b(w9.b_2.class)) {
				try {
					try {
						// An Exception from execute is caught and dropped; other throwables reach
						// oa.a_2.a.
						u9.u_2.c().execute(new w9.a_2(0));

					} catch (Exception ex) {

						i0_2 utility = i0_2.a;
						u9.u_2 sdk = u9.u_2.a;
					}
				} catch (Throwable t) {
					oa.a_2.a(w9.b_2.class, t);
				}
			}
		}

	}

	@Override
	public com.google.android.exoplayer2.f_2 g(Bundle bundle) {
		// Key "0" holds the type, and 0 to 3 pick the matching creator. A missing key reads -1 and
		// throws, like any other unknown value.
		int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
		switch (ratingType) {
			case 0:return (com.google.android.exoplayer2.y_2) com.google.android.exoplayer2.o_2.G.g(bundle);
			case 1:return (com.google.android.exoplayer2.y_2) com.google.android.exoplayer2.u_2.F.g(bundle);
			case 2:return (com.google.android.exoplayer2.y_2) a0_2.G.g(bundle);
			case 3:return (com.google.android.exoplayer2.y_2) c0_2.G.g(bundle);
			default:throw new IllegalArgumentException(a.d_2.g("Unknown RatingType: ", ratingType));
		}
	}

}
