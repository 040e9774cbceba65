/*
 * Immutable image metadata: capture tags, timestamp, rotation in degrees and the sensor-to-buffer
 * matrix. Null tags or a null matrix are rejected at construction. Equality accepts any
 * LiveDataOwner with matching getters, so other implementations can compare equal. hashCode mixes
 * all four fields with the multiplier 1000003.
 */
package camera.pipeline;

import android.graphics.Matrix;

import app.camera.impl.CaptureTags;

public final class ImmutableImageInfo extends LiveDataOwner {
    public final CaptureTags tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransformMatrix;

    /**
     * Tags are checked first, so when both tags and matrix are null the message is "Null
     * tagBundle". Timestamp and rotation accept any value.
     */
    public ImmutableImageInfo(CaptureTags tags, long j, int i, Matrix matrix) {
        if (tags != null) {
            this.tagBundle = tags;
            this.timestamp = j;
            this.rotationDegrees = i;
            if (matrix != null) {
                this.sensorToBufferTransformMatrix = matrix;
                return;
            }
            throw new NullPointerException("Null sensorToBufferTransformMatrix");
        }
        throw new NullPointerException("Null tagBundle");
    }

    @Override
    public final CaptureTags getTagBundle() {
        return this.tagBundle;
    }

    @Override
    public final int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final Matrix getSensorToBufferTransformMatrix() {
        return this.sensorToBufferTransformMatrix;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LiveDataOwner) {
            LiveDataOwner liveDataOwner = (LiveDataOwner) obj;
            // Because both tags and matrix are non-null, their equals can be called without null
            // checks.
            return this.tagBundle.equals(liveDataOwner.getTagBundle()) && this.timestamp == liveDataOwner.getTimestamp() && this.rotationDegrees == liveDataOwner.getRotationDegrees() && this.sensorToBufferTransformMatrix.equals(liveDataOwner.getSensorToBufferTransformMatrix());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.tagBundle.hashCode() ^ 1000003) * 1000003;
        long j = this.timestamp;
        // The long timestamp is folded into an int as j ^ (j >>> 32). For example, 0x1_00000002
        // becomes (int) 0x1_00000003, which is 3.
        return ((((hashCode ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.sensorToBufferTransformMatrix.hashCode();
    }

    @Override
    public final String toString() {
        return "ImmutableImageInfo{tagBundle=" + this.tagBundle + ", timestamp=" + this.timestamp + ", rotationDegrees=" + this.rotationDegrees + ", sensorToBufferTransformMatrix=" + this.sensorToBufferTransformMatrix + "}";
    }
}
