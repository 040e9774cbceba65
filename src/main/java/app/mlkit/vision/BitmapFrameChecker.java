/*
 * Watches frames in format -1, the format ImageConverter treats as a Bitmap, and warns when they
 * arrive quickly. It keeps the arrival times of the last five such frames and the time of the last
 * warning across calls.
 */
package app.mlkit.vision;

import android.os.SystemClock;
import android.util.Log;

import app.image.ImageFrame;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public final class BitmapFrameChecker {
    public static final GmsLogger LOG = new GmsLogger("StreamingFormatChecker", "");
    public final LinkedList timestamps;
    public long lastWarningTime;

    public BitmapFrameChecker() {
        this.timestamps = new LinkedList();
        this.lastWarningTime = -1L;
    }

    public final void checkFrame(ImageFrame image) {
        if (image.format != -1) {
            return;
        }
        long mils = SystemClock.elapsedRealtime();
        timestamps.add(mils);
        // The list is capped at five entries, dropping the oldest first.
        if (timestamps.size() > 5) {
            timestamps.removeFirst();
        }
        if (timestamps.size() == 5) {
            Long first = (Long) timestamps.peekFirst();
            Preconditions.checkNotNull(first);
            // Warns when five frames span under 5000 ms and no warning was logged in the last five
            // seconds. Example: frames at 0, 1000, 2000, 3000 and 4000 ms warn at 4000, and the
            // next warning can come no earlier than 9000.
            if (mils - first < 5000 && (lastWarningTime == -1 || (mils - lastWarningTime) >= TimeUnit.SECONDS.toMillis(5))) {
                lastWarningTime = mils;
                GmsLogger logTag = LOG;
                if (logTag.canLog(5)) {
                    String str = null; // GmsLogger keeps the empty prefix given above as null
                    Log.w("StreamingFormatChecker", str != null ? str.concat("ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.") : "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.");
                }
            }
        }
    }
}
