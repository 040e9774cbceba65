package imaging;

public final class ImageCaptureState {
    /**
     * Starts not pending, with no callback until one is assigned.
     */
    public boolean pending = false;

    public h4.b_2.a_2<Void> callback;
}
