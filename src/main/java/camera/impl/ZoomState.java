package camera.impl;

/**
 * Holds the current zoom ratio, the minimum and maximum zoom ratios, and the current zoom in
 * linear scale.
 */
public abstract class ZoomState {

    /**
     * ImmutableZoomState compares all four getters; a new getter must join its equals and
     * hashCode.
     */
    public abstract float getLinearZoom();

    public abstract float getMaxZoomRatio();

    public abstract float getMinZoomRatio();

    public abstract float getZoomRatio();
}
