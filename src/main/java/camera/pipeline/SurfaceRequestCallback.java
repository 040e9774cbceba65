/*
 * Multi-role callback whose mode, owner and payload select the behaviour. attach in mode 0 stores
 * the resolver in an AtomicReference and returns the payload string plus "-Surface". attach in any
 * other mode stores the resolver on a SurfaceSlot and returns a tag with the size and the slot's
 * hash. fetchResult removes the given events from the store. onStreamEvent sends onRestored in
 * mode 3 and onReleased in mode 4; any other mode reports the payload as a FrameSize, then sends
 * onUpdated.
 */
package camera.pipeline;

import android.util.Size;

import java.util.concurrent.atomic.AtomicReference;

import analytics.PlayerListener;
import app.camera.surface.SurfaceSlot;
import app.concurrent.FutureBridge;
import app.media.events.EventDispatcher;
import app.media.video.FrameSize;
import app.transport.Guard;
import app.transport.store.UploadRunner;

public final class SurfaceRequestCallback implements FutureBridge.Starter, Guard.Section, EventDispatcher.Event {
    public final int mode;
    public final Object target;
    public final Object payload;

    /**
     * The payload type must match what the mode is used for: a String for attach in mode 0, a Size
     * for attach in other modes, and a FrameSize for onStreamEvent outside modes 3 and 4.
     */
    public SurfaceRequestCallback(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final String attach(FutureBridge.Resolver resolver) {
        switch (mode) {
            case 0: {
                AtomicReference atomicReference = (AtomicReference) this.target;
                String str = (String) this.payload;
                atomicReference.set(resolver);
                return str + "-Surface";
            }
            default: {
                SurfaceSlot slot = (SurfaceSlot) this.target;
                Size size = (Size) this.payload;
                slot.resolver = resolver;
                return "SettableFuture size: " + size + " hashCode: " + slot.hashCode();
            }
        }
    }

    @Override
    public final Object fetchResult() {
        UploadRunner runner = (UploadRunner) this.target;
        Iterable iterable = (Iterable) this.payload;
        runner.eventStore.removeAll(iterable);
        // The result is always null; the removal is the only effect.
        return null;
    }

    @Override
    public final void onStreamEvent(Object obj) {
        switch (mode) {
            case 3:
                ((PlayerListener) obj).onRestored();
                return;
            case 4:
                ((PlayerListener) obj).onReleased();
                return;
            default: {
                FrameSize frameSize = (FrameSize) this.payload;
                PlayerListener playerListener = (PlayerListener) obj;
                // onFrameSize is always delivered before onUpdated.
                playerListener.onFrameSize(frameSize);
                int i = frameSize.width;
                playerListener.onUpdated();
                return;
            }
        }
    }
}
