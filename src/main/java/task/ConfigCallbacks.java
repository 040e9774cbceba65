/*
 * Bundles several callback roles behind one class, with kind choosing the branch in f. It returns
 * a one-element extractor array, parses a JSON object into a di.q_2, and names the device type
 * from system features. For kind 0, f submits a task; for other kinds it installs a default
 * uncaught-exception handler once and, when a feature check passes, uploads qualifying report
 * files as one batch.
 */
package task;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.JsonReader;
import android.util.Log;

import di.b0_2;

import ja.i0_2;
import ja.j0_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import u9.m0_2;
import u9.z_2;

public final class ConfigCallbacks implements ja.n_2.a_2, vb.l_2, nj.f_2.a_2, ei.a_2.a_3 {
	public final int kind;
	public ConfigCallbacks(int kind) {
		this.kind = kind;
	}

	/**
	 * Builds a fresh array on each call; h returns the same thing and ignores its uri and map.
	 */
	public vb.h_2[] createExtractors() {
		return new vb.h_2[] {new fc.w_2()};
	}

	@Override
	public Object b(JsonReader jsonReader) throws IOException {
		ni.d_2 value = ei.a_2.a;
		jsonReader.beginObject();

		String name = null;
		Integer importance = null;
		b0_2 frames = null;

		// Unknown keys are skipped with skipValue so the reader stays on the next name; a repeated
		// key overwrites the earlier value.
		while (jsonReader.hasNext()) {

			String next = jsonReader.nextName();
			switch (next) {
				case "name":{name = jsonReader.nextString();
				if (name == null) {
					throw new NullPointerException("Null name");
				}break;}

				case "importance":{importance = jsonReader.nextInt();
				break;}

				case "frames":{frames = ei.a_2.c(jsonReader, new MediaCallbacks(9));
				break;}

				default:jsonReader.skipValue();
			}
		}
		jsonReader.endObject();
		// Collects the names of all absent fields into one message. For example, an object without
		// importance gives "Missing required properties: importance".
		String missing = "";
		if (name == null) {
			missing += " name";
		}
		if (importance == null) {
			missing += " importance";
		}
		if (frames == null) {
			missing = b1.d_2.e(missing, " frames");
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:".concat(missing));
		}
		// importance can be unboxed safely here because the check above throws when it is null.
		return new di.q_2(name, importance.intValue(), frames);
	}

	@Override
	public String c(android.content.Context context) {
		String deviceType;
		// Checks run in order and the first match wins. Automotive is only queried from API 23 and
		// embedded from API 26; a device that matches none returns an empty string.
		if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
			deviceType = "tv";
		} else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
			deviceType = "watch";
		} else if (Build.VERSION.SDK_INT >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
			deviceType = "auto";
		} else if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
			deviceType = "embedded";
		} else {
			deviceType = "";
		}
		return deviceType;
	}

	@Override
	public void f(boolean enabled) {
		switch (kind) {
			// Kind 0 hands a p0.l_2 task to the executor from u9.u_2.c(). An Exception from
			// execute is dropped, while other throwables go to oa.a_2.a.
			case 0:{if (enabled) {
				ea.c_2 instance = ea.c_2.a;
				if (!oa.a_2.b(ea.c_2.class)) {
					try {
						p0.l_2 task = new p0.l_2(1);
						i0_2 utility = i0_2.a;
						try {
							u9.u_2.c().execute(task);
						} catch (Exception ignored) {

						}
					} catch (Throwable t) {
						oa.a_2.a(ea.c_2.class, t);
					}
				}
			}return;}

			default:{if (enabled) {
				// Holding the lock on na.c_2.b, installs the handler at most once. The new handler
				// wraps the previous default handler, and a later call only logs a warning.
				synchronized (na.c_2.b) {
					u9.u_2 sdk = u9.u_2.a;
					if (m0_2.b()) {
						na.c_2.a_2.a();
					}

					if (na.c_2.c != null) {
						Log.w("na.c", "Already enabled!");
					} else {
						na.c_2.c = new na.c_2(Thread.getDefaultUncaughtExceptionHandler());
						Thread.setDefaultUncaughtExceptionHandler(na.c_2.c);
					}
				}

				ja.n_2 featureManager = ja.n_2.a;
				if (ja.n_2.c(ja.n_2.b_2.FensaTix)) {
					a9.i_2.F = true;
					// Reports are gathered only when m0_2.b() is true and i0_2.y() is false. A
					// null directory and a null listFiles result both become an empty array.
					if (m0_2.b() && !i0_2.y()) {
						File reportDir = ck.u_2.l();
						File[] reportFiles;
						if (reportDir == null) {
							reportFiles = new File[0];
						} else {
							reportFiles = reportDir.listFiles(new la.d_2());
							if (reportFiles == null) {
								reportFiles = new File[0];
							}
						}

						ArrayList<u9.v_2> requests = new ArrayList<>();
						int index = 0;

						int count;
						for(count = reportFiles.length; index < count; ++index) {
							File reportFile = reportFiles[index];
							mt.k_2.h("file", reportFile);
							la.b_2 report = new la.b_2(reportFile);
							// Sends only reports for which b() is true; a report whose JSON
							// parameters fail to build is skipped without stopping the loop.
							if (report.b()) {
								JSONObject params = new JSONObject();

								try {
									params.put("crash_shield", report.toString());
									String instrumentsPath = u9.v_2.j;
									// The path is the value of u9.u_2.b() followed by
									// "/instruments".
									String graphPath = String.format("%s/instruments", Arrays.copyOf(new Object[] { u9.u_2.b() }, 1));
									mt.k_2.g("java.lang.String.format(format, *args)", graphPath);
									requests.add(u9.v_2.c_2.h(null, graphPath, params, new la.a_2(report)));
								} catch (JSONException ignored) {
								}
							}
						}

						// All requests go out as one batch on the executor, and nothing is sent
						// when no report qualified.
						if (!requests.isEmpty()) {
							z_2 batch = new z_2(requests);
							String requestTag = u9.v_2.j;
							j0_2.c(batch);
							new u9.y_2(batch).executeOnExecutor(u9.u_2.c(), new Void[0]);
						}
					}

					// Set only after the FensaTix check passes, whether or not any report was
					// sent.
					oa.a_2.b = true;
				}

				featureManager = ja.n_2.a;
				if (ja.n_2.c(ja.n_2.b_2.ThreadCheck)) {
					int threadCheckFlag = qa.a_2.a;
				}

			}

			}
		}
	}

	@Override
	public vb.h_2[] h(Uri uri, Map map) {
		return createExtractors();
	}
}
