/*
 * Implements several single-method callback interfaces in one class. Only `f` and `g` branch on
 * `kind`; `a`, `b`, `c` and `m` behave the same for every instance. `b` turns one JSON object into
 * a binary-image record, and `c` reads the installer package name. `f` either switches on a
 * feature tracker or collects error-report files and hands them to the uploader. `g` rebuilds
 * playback or text-cue objects from a Bundle, and `m` passes a timeout playback error to a
 * listener.
 */
package app.camera.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

import app.async.InstrumentUtils;
import checks.Intrinsics;
import collections.CollectionUtils;
import crashjson.ReportJsonParser;
import crashreport.BinaryImage;
import crashreport.Report;
import app.fensatix.FensaTix;
import encoding.DataEncoder;
import media.Checks;
import media.ListenerRegistry;
import platform.FeatureCheck;
import platform.SdkUtils;
import reporting.ErrorLogFilter;
import reporting.ErrorReport;
import reporting.ReportUploadCallback;
import reporting.TimestampComparator;
import sdk.AppState;
import sdk.FeatureFlags;
import subtitles.TextCue;
import tracking.FeatureTracker;
import versions.LibraryVersions;

public final class CallbackAdapter implements CaptureResultFilters.Waiter.Condition, FeatureCheck.Callback,
        ListenerRegistry.Event, com.google.android.exoplayer2.f_2.a_2, LibraryVersions.Extractor,
        ReportJsonParser.ObjectParser {
    /**
     * Set once in the constructor. In `f`, 1 selects the feature-tracker branch and any other
     * value selects error-report upload. In `g`, 4 and 5 select the two playback-object builders
     * and any other value builds a text cue.
     */
    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean a(TotalCaptureResult totalCaptureResult) {
        // The decision is made entirely by CaptureResultFilters.check, called with a fixed false
        // second argument.
        return CaptureResultFilters.check(totalCaptureResult, false);
    }

    @Override
    public final Object b(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = ReportJsonParser.ENCODER;
        BinaryImage.Builder builder = new BinaryImage.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            key.getClass();
            switch (key) {
                case "baseAddress":
                    builder.baseAddress = jsonReader.nextLong();
                    break;
                case "size":
                    builder.size = jsonReader.nextLong();
                    break;
                case "name":
                    String name = jsonReader.nextString();
                    if (name == null) {
                        // A present but null name is rejected at once, so a record never carries a
                        // null name.
                        throw new NullPointerException("Null name");
                    }
                    builder.name = name;
                    break;
                case "uuid":
                    // Flag 2 is Base64.NO_WRAP. The decoded bytes become text using
                    // Report.CHARSET.
                    builder.uuid = new String(Base64.decode(jsonReader.nextString(), 2), Report.CHARSET);
                    break;
                default:
                    // The unknown value must be consumed; otherwise the following nextName call
                    // would find a value where it expects a name.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Any of the four fields missing from the object keeps whatever the builder held by
        // default.
        return builder.build();
    }

    @Override
    public final String c(Context context) {
        // The platform returns null when no installer is recorded for the package. That case
        // yields an empty string instead of being passed to FirebaseCommonRegistrar.a.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final void f(boolean enabled) {
        switch (this.kind) {
            case 1:
                if (enabled) {
                    FeatureTracker tracker = FeatureTracker.INSTANCE;
                    // When the tracker class is guarded, nothing happens. The enabled flag is set
                    // before activate(), so if activate() throws, the flag stays true and the
                    // throwable is only recorded through markCrashed.
                    if (!FensaTix.isGuarded(FeatureTracker.class)) {
                        try {
                            FeatureTracker.enabled = true;
                            FeatureTracker.INSTANCE.activate();
                            return;
                        } catch (Throwable throwable) {
                            FensaTix.markCrashed(FeatureTracker.class, throwable);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                if (enabled) {
                    AppState appState = AppState.INSTANCE;
                    // When the flag is off or the SDK is restricted, no files are read and nothing
                    // is sent.
                    if (FeatureFlags.isEnabled() && !SdkUtils.isRestricted()) {
                        File reportDir = InstrumentUtils.getInstrumentDir();
                        File[] reportFiles;
                        // With no report directory, the list is empty but the code still goes on
                        // to sendInstruments with an empty array.
                        if (reportDir == null) {
                            reportFiles = new File[0];
                        } else {
                            reportFiles = reportDir.listFiles(new ErrorLogFilter());
                            Intrinsics.checkNotNullExpressionValue("reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+" +
                                            ".json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }",
                                    reportFiles);
                        }
                        ArrayList arrayList = new ArrayList();
                        for (File file : reportFiles) {
                            ErrorReport report = new ErrorReport(file);
                            // Reports whose timestamp or data is null are dropped and never reach
                            // the sort or the upload.
                            if (report.timestamp != null && report.data != null) {
                                arrayList.add(report);
                            }
                        }
                        // Sorting happens before the cap, so the comparator's order decides which
                        // reports fall inside the first 1000.
                        CollectionUtils.sortWith(arrayList, new TimestampComparator());
                        JSONArray jSONArray = new JSONArray();
                        // At most 1000 reports go into the array. For example, with 1500 valid
                        // reports, indexes 0 to 999 are sent.
                        for (int index = 0; index < arrayList.size() && index < 1000; index++) {
                            jSONArray.put(arrayList.get(index));
                        }
                        // The callback receives the whole sorted list. In the 1500-report example
                        // it gets all 1500, not only the 1000 that were sent.
                        InstrumentUtils.sendInstruments("error_reports", jSONArray, new ReportUploadCallback(arrayList));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final com.google.android.exoplayer2.f_2 g(Bundle bundle) {
        int type = this.kind;
        boolean valid = false;
        switch (type) {
            case 4:
                // Keys are base-36 strings, so 0, 1 and 2 become "0", "1" and "2". Field "0" must
                // equal 0, and a missing field reads as -1, which fails the check. Field "1"
                // decides whether the boolean in field "2" is passed to the constructor.
                Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    return new com.google.android.exoplayer2.o_2(bundle.getBoolean(Integer.toString(2, 36), false));
                }
                return new com.google.android.exoplayer2.o_2();
            case 5:
                // Field "0" must equal 2. Scale defaults to 5. A value of -1.0f, which is also the
                // default when the key is absent, selects the one-argument constructor. For
                // example, {"0":2,"1":3} builds a0_2(3).
                if (bundle.getInt(Integer.toString(0, 36), -1) == 2) {
                    valid = true;
                }
                Checks.checkArgument(valid);
                int scale = bundle.getInt(Integer.toString(1, 36), 5);
                float value = bundle.getFloat(Integer.toString(2, 36), -1.0f);
                if (!(value == -1.0f)) {
                    return new com.google.android.exoplayer2.a0_2(scale, value);
                }
                return new com.google.android.exoplayer2.a0_2(scale);
            default:
                TextCue emptyCue = TextCue.EMPTY;
                TextCue.Builder builder = new TextCue.Builder();
                // Each field is copied only when its key is present, so absent keys leave the
                // builder's defaults in place.
                CharSequence charSequence = bundle.getCharSequence(TextCue.keyForField(0));
                if (charSequence != null) {
                    builder.text = charSequence;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(TextCue.keyForField(1));
                if (alignment != null) {
                    builder.textAlignment = alignment;
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(TextCue.keyForField(2));
                if (alignment2 != null) {
                    builder.multiRowAlignment = alignment2;
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(TextCue.keyForField(3));
                if (bitmap != null) {
                    builder.bitmap = bitmap;
                }
                // Line and line type are applied only as a pair. If just one of keys 4 and 5 is
                // present, both are ignored.
                if (bundle.containsKey(TextCue.keyForField(4)) && bundle.containsKey(TextCue.keyForField(5))) {
                    float line = bundle.getFloat(TextCue.keyForField(4));
                    int lineType = bundle.getInt(TextCue.keyForField(5));
                    builder.line = line;
                    builder.lineType = lineType;
                }
                if (bundle.containsKey(TextCue.keyForField(6))) {
                    builder.lineAnchor = bundle.getInt(TextCue.keyForField(6));
                }
                if (bundle.containsKey(TextCue.keyForField(7))) {
                    builder.position = bundle.getFloat(TextCue.keyForField(7));
                }
                if (bundle.containsKey(TextCue.keyForField(8))) {
                    builder.positionAnchor = bundle.getInt(TextCue.keyForField(8));
                }
                // Text size (key 10) and its type (key 9) are likewise applied only when both keys
                // exist.
                if (bundle.containsKey(TextCue.keyForField(10)) && bundle.containsKey(TextCue.keyForField(9))) {
                    float textSize = bundle.getFloat(TextCue.keyForField(10));
                    int textSizeType = bundle.getInt(TextCue.keyForField(9));
                    builder.textSize = textSize;
                    builder.textSizeType = textSizeType;
                }
                if (bundle.containsKey(TextCue.keyForField(11))) {
                    builder.size = bundle.getFloat(TextCue.keyForField(11));
                }
                if (bundle.containsKey(TextCue.keyForField(12))) {
                    builder.bitmapHeight = bundle.getFloat(TextCue.keyForField(12));
                }
                if (bundle.containsKey(TextCue.keyForField(13))) {
                    // Key 13 sets the colour and marks it set. Key 14 must then be true, or the
                    // mark is cleared again. So a colour without key 14 ends up unset.
                    builder.windowColorSet = true;
                    builder.windowColor = bundle.getInt(TextCue.keyForField(13));
                }
                if (!bundle.getBoolean(TextCue.keyForField(14), false)) {
                    builder.windowColorSet = false;
                }
                if (bundle.containsKey(TextCue.keyForField(15))) {
                    builder.verticalType = bundle.getInt(TextCue.keyForField(15));
                }
                if (bundle.containsKey(TextCue.keyForField(16))) {
                    builder.shearDegrees = bundle.getFloat(TextCue.keyForField(16));
                }
                return builder.build();
        }
    }

    @Override
    public final void m(Object obj) {
        com.google.android.exoplayer2.w_2.c_2 listener = (com.google.android.exoplayer2.w_2.c_2) obj;
        int flag = com.google.android.exoplayer2.k_2.l0;
        ExoTimeoutException timeout = new ExoTimeoutException(1);
        // Every call reports the same error: type 2, wrapping a timeout exception built with 1,
        // with error code 1003.
        listener.G(new ExoPlaybackException(2, timeout, 1003));
    }
}
