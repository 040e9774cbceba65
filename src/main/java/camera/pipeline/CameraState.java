/*
 * Value object pairing a non-zero int state type with an optional StateError. Equality, hashing
 * and toString go through the ViewTypes and EnumNames helpers rather than comparing the int
 * directly. Equality accepts any BaseCameraState, so instances from other implementations compare
 * equal when both type and error match.
 */
package camera.pipeline;

import app.text.EnumNames;
import payment2.ViewTypes;

public final class CameraState extends BaseCameraState {
    public final int type;
    public final BaseCameraState.BaseStateError error;

    /**
     * Type 0 is rejected with a NullPointerException ("Null type"); error may be null.
     */
    public CameraState(int i, StateError error) {
        if (i != 0) {
            this.type = i;
            this.error = error;
        } else {
            throw new NullPointerException("Null type");
        }
    }

    @Override
    public final BaseCameraState.BaseStateError getError() {
        return this.error;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BaseCameraState) {
            BaseCameraState other = (BaseCameraState) obj;
            // Types are compared with ViewTypes.isSame rather than ==, and errors with null-safe
            // equals.
            if (ViewTypes.isSame(this.type, other.getType())) {
                BaseCameraState.BaseStateError stateError = this.error;
                if ((stateError == null) ? other.getError() == null : stateError.equals(other.getError())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The ordinal, not the raw int, goes into the hash, which keeps it consistent with
        // isSame-based equality; a null error adds 0.
        int c = (ViewTypes.ordinalOf(this.type) ^ 1000003) * 1000003;
        BaseCameraState.BaseStateError stateError = this.error;
        return c ^ (stateError == null ? 0 : stateError.hashCode());
    }

    @Override
    public final String toString() {
        // The type is printed by name through EnumNames, not as its int value.
        return "CameraState{type=" + EnumNames.nameOfStateType(this.type) + ", error=" + this.error + "}";
    }
}
