/*
 * Value object pairing an int error code with an optional cause. Equality accepts any
 * CameraState.StateError with the same code and an equal or both-null cause. hashCode uses the
 * multiplier 1000003, and a null cause adds 0.
 */
package camera.pipeline;

public final class StateError extends androidx.camera.core.CameraState.StateError {
    public final int code;
    public final Throwable cause;

    /**
     * Any code is accepted and the cause may be null; neither is checked.
     */
    public StateError(int i, Throwable th) {
        this.code = i;
        this.cause = th;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    @Override
    public final int getCode() {
        return this.code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof androidx.camera.core.CameraState.StateError) {
            androidx.camera.core.CameraState.StateError other = (androidx.camera.core.CameraState.StateError) obj;
            if (this.code == other.getCode()) {
                Throwable th = this.cause;
                if ((th == null) ? other.getCause() == null : th.equals(other.getCause())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = (this.code ^ 1000003) * 1000003;
        Throwable th = this.cause;
        return i ^ (th == null ? 0 : th.hashCode());
    }

    @Override
    public final String toString() {
        return "StateError{code=" + this.code + ", cause=" + this.cause + "}";
    }
}
