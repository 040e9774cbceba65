/*
 * An immutable ZoomState value whose four floats are set once in the constructor. equals accepts
 * any ZoomState and compares it through its getters, and hashCode mixes the same four fields, so
 * equal states hash alike.
 */
package camera.impl;

public final class ImmutableZoomState extends ZoomState {
    public final float mMaxZoomRatio;
    public final float mMinZoomRatio;
    public final float mLinearZoom;

    public final float mZoomRatio;

    /**
     * The arguments come in the order zoom ratio, max, min, linear, which differs from the field
     * declaration order, so callers must follow the parameter list.
     */
    public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio,
            float linearZoom) {
        mZoomRatio = zoomRatio;
        mMaxZoomRatio = maxZoomRatio;
        mMinZoomRatio = minZoomRatio;
        mLinearZoom = linearZoom;
    }

    @Override
    public final float getLinearZoom() {
        return mLinearZoom;
    }

    @Override
    public final float getMaxZoomRatio() {
        return mMaxZoomRatio;
    }

    @Override
    public final float getMinZoomRatio() {
        return mMinZoomRatio;
    }

    @Override
    public final float getZoomRatio() {
        return mZoomRatio;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ZoomState)) {
            return false;
        }
        ZoomState that = (ZoomState) o;
        // Comparing floatToIntBits makes NaN equal NaN and keeps 0.0f and -0.0f apart, which
        // matches hashCode's use of the same bits.
        return (Float.floatToIntBits(this.mZoomRatio) == Float.floatToIntBits(that.getZoomRatio()))
                && (Float.floatToIntBits(this.mMaxZoomRatio)
                == Float.floatToIntBits(that.getMaxZoomRatio()))
                && (Float.floatToIntBits(this.mMinZoomRatio)
                == Float.floatToIntBits(that.getMinZoomRatio()))
                && (Float.floatToIntBits(this.mLinearZoom)
                == Float.floatToIntBits(that.getLinearZoom()));
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 before XORing in the next field's bits, so the field
        // order changes the result; int overflow wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= Float.floatToIntBits(mZoomRatio);
        h *= 1000003;
        h ^= Float.floatToIntBits(mMaxZoomRatio);
        h *= 1000003;
        h ^= Float.floatToIntBits(mMinZoomRatio);
        h *= 1000003;
        h ^= Float.floatToIntBits(mLinearZoom);
        return h;
    }

    @Override
    public final String toString() {
        return "ImmutableZoomState{"
                + "zoomRatio=" + mZoomRatio + ", "
                + "maxZoomRatio=" + mMaxZoomRatio + ", "
                + "minZoomRatio=" + mMinZoomRatio + ", "
                + "linearZoom=" + mLinearZoom
                + "}";
    }
}
