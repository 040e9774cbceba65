package imaging;

/**
 * Mutable holder pairing a pending flag, initially false, with a completer for a Void future.
 */
public final class ImageCaptureState {
    public boolean pending = false;

    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void> callback;
}
