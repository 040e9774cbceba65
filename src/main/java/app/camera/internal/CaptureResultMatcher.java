/*
 * Listens for capture results and completes its completer with null once a result matches its tag,
 * as decided by OnSelectionChanged.resultMatches.
 */
package app.camera.internal;

import android.hardware.camera2.TotalCaptureResult;

public final class CaptureResultMatcher implements OnSelectionChanged.CaptureResultListener {
    public final long tag;
    public final callbacks.FutureAdapter.Completer completer;

    public CaptureResultMatcher(long tag, callbacks.FutureAdapter.Completer completer) {
        this.tag = tag;
        this.completer = completer;
    }

    // 结果满足条件时完成 completer
    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        // Returns true only for the matching result; a result that does not match leaves the
        // completer untouched and returns false.
        if (OnSelectionChanged.resultMatches(totalCaptureResult, this.tag)) {
            this.completer.set(null);
            return true;
        }
        return false;
    }
}
