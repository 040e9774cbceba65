/*
 * Supplies a preview surface when a q_2 request arrives. A SurfaceTexture on texture name 0 is
 * sized from the request, detached from its GL context and wrapped in a Surface. The Surface goes
 * back with the default executor and a SurfaceReleaseCallback that frees both objects once the
 * request reports a result. The static helpers are separate lookups: format strings for codes 1 to
 * 10, a boolean table for 1 to 48, a pass-through for 1 and 2, and style names. errorScopeMessage,
 * isFlagged and checkedValue reach throw null outside their ranges, while boldStyleName returns
 * the string "null".
 */
package camera.impl;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.q_2;

import interop.ExecutorUtils;

import model.Ordinals;

public final class PreviewSurfaceProvider implements androidx.camera.core.l_2.d_2 {
    public static int[] allValues() {
        return Ordinals.range(8);
    }

    /**
     * Most results are String.format patterns: codes 2, 4, 5, 7, 8 and 10 hold one %s, code 9
     * holds two, and codes 1, 3 and 6 hold none. Any code outside 1 to 10 throws a
     * NullPointerException.
     */
    public static String errorScopeMessage(int i) {
        if (i == 1) {
            return "No member resolution should be done on captured type, it used only during constraint system resolution";
        }
        if (i == 2) {
            return "Scope for integer literal type (%s)";
        }
        if (i == 3) {
            return "Error scope for erased receiver type";
        }
        if (i == 4) {
            return "Scope for abbreviation %s";
        }
        if (i == 5) {
            return "Scope for stub type %s";
        }
        if (i == 6) {
            return "A scope for common supertype which is not a normal classifier";
        }
        if (i == 7) {
            return "Scope for error type %s";
        }
        if (i == 8) {
            return "Scope for unsupported type %s";
        }
        if (i == 9) {
            return "Error scope for class %s with arguments: %s";
        }
        if (i != 10) {
            throw null;
        }
        return "Error resolution candidate for call %s";
    }

    /**
     * Returns true only for 18 to 25 and 44 to 48, so 20 gives true and 30 gives false. Codes 1 to
     * 17 and 26 to 43 give false, and anything outside 1 to 48 throws a NullPointerException.
     */
    public static boolean isFlagged(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return false;
        }
        if (i == 5) {
            return false;
        }
        if (i == 6) {
            return false;
        }
        if (i == 7) {
            return false;
        }
        if (i == 8) {
            return false;
        }
        if (i == 9) {
            return false;
        }
        if (i == 10) {
            return false;
        }
        if (i == 11) {
            return false;
        }
        if (i == 12) {
            return false;
        }
        if (i == 13) {
            return false;
        }
        if (i == 14) {
            return false;
        }
        if (i == 15) {
            return false;
        }
        if (i == 16) {
            return false;
        }
        if (i == 17) {
            return false;
        }
        if (i == 18) {
            return true;
        }
        if (i == 19) {
            return true;
        }
        if (i == 20) {
            return true;
        }
        if (i == 21) {
            return true;
        }
        if (i == 22) {
            return true;
        }
        if (i == 23) {
            return true;
        }
        if (i == 24) {
            return true;
        }
        if (i == 25) {
            return true;
        }
        if (i == 26) {
            return false;
        }
        if (i == 27) {
            return false;
        }
        if (i == 28) {
            return false;
        }
        if (i == 29) {
            return false;
        }
        if (i == 30) {
            return false;
        }
        if (i == 31) {
            return false;
        }
        if (i == 32) {
            return false;
        }
        if (i == 33) {
            return false;
        }
        if (i == 34) {
            return false;
        }
        if (i == 35) {
            return false;
        }
        if (i == 36) {
            return false;
        }
        if (i == 37) {
            return false;
        }
        if (i == 38) {
            return false;
        }
        if (i == 39) {
            return false;
        }
        if (i == 40) {
            return false;
        }
        if (i == 41) {
            return false;
        }
        if (i == 42) {
            return false;
        }
        if (i == 43) {
            return false;
        }
        if (i == 44) {
            return true;
        }
        if (i == 45) {
            return true;
        }
        if (i == 46) {
            return true;
        }
        if (i == 47) {
            return true;
        }
        if (i != 48) {
            throw null;
        }
        return true;
    }

    /**
     * Returns its argument for 1 and 2, so it acts as a check that the code is one of those two
     * values.
     */
    public static int checkedValue(int i) {
        if (i == 1) {
            return 1;
        }
        if (i != 2) {
            throw null;
        }
        return 2;
    }

    public static String concat(String s, String s1) {
        return s + s1;
    }

    public static String boldStyleName(int i) {
        if (i == 1) {
            return "TOP_BOLD";
        }
        if (i == 2) {
            return "BOTTOM_BOLD";
        }
        if (i == 3) {
            return "NO_BOLD";
        }
        return "null";
    }

    @Override
    public void a(q_2 q_2Var) {
        SurfaceTexture surfaceTexture = new SurfaceTexture((int) 0L);

        // setDefaultBufferSize takes the width and height of q_2Var.b, so buffers queued to the
        // surface default to those dimensions.
        surfaceTexture.setDefaultBufferSize(q_2Var.b.getWidth(), q_2Var.b.getHeight());
        // The texture is detached right after creation and is never reattached or updated in this
        // class.
        surfaceTexture.detachFromGLContext();

        Surface surface = new Surface(surfaceTexture);

        // Neither object is kept in a field; the SurfaceReleaseCallback holds both and releases
        // them once the request reports a result.
        q_2Var.a(surface, ExecutorUtils.defaultExecutor(), new SurfaceReleaseCallback(surfaceTexture, surface));
    }
}
