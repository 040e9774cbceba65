/*
 * Serves three camera callbacks from one class whose three stored values are cast to different
 * types by each method. b detaches an observer: it clears a shared atomic reference if that
 * reference still holds the observer, cancels the observer's pending future and removes it from an
 * observable under that observable's lock. d turns a camera frame into scanner input, logs how
 * long that took at most every 30 seconds, and hands the input to a scanner task with listeners. m
 * calls three methods on its argument in order.
 */
package camera.vision;

import app.interop.m2_2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import mf.a0_2;
import mf.y_2;

import app.viewmodel2.s4_2;

import app.screens.kn_2;

import camera.pipeline.b1_2;

import x0.m0_2;
import x0.t_2;

import app.barcode.oc_2;

import ye.d6_2;
import ye.f9_2;
import ye.h6;
import ye.i6_2;
import ye.j6_2;
import ye.k9_2;
import ye.l9_2;
import ye.o6_2;
import ye.p6_2;
import ye.r9_2;

/**
 * Each callback casts first, second and third to its own types, so an instance built for one
 * callback makes the others fail with a ClassCastException.
 */
public final class CouponScanAnalyzer implements m_2.a_2, hd.n_2.a_2, androidx.camera.core.e_2.a_2 {
    public final Object first;
    public final Object second;
    public final Object third;

    public CouponScanAnalyzer(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void a() {}

    public final void b() {
        l_2.a callback = (l_2.a) first;
        g_2 observer = (g_2) second;
        t_2 camera = (t_2) third;
        AtomicReference reference = callback.this$0.I;
        boolean cleared;
        // Clear the active observer only if it is still the one being detached
        while (true) {
            // The loop repeats only while the reference still holds this observer; if another
            // thread has stored a different value, it stops with cleared false and leaves that
            // value in place.
            if (reference.compareAndSet(observer, null)) {
                cleared = true;
                break;
            }
            if (reference.get() != observer) {
                cleared = false;
                break;
            }
        }
        // IDLE is reported only by the caller whose compareAndSet succeeded, so a detach that
        // loses the race does not reset the state.
        if (cleared) {
            observer.a(l_2.f_2.IDLE);
        }
        Future future = observer.e;
        // cancel(false) lets a task that is already running finish instead of interrupting it, and
        // nulling the field keeps a later detach from cancelling it again.
        if (future != null) {
            future.cancel(false);
            observer.e = null;
        }
        m0_2 observable = camera.g();
        // The wrapper map is guarded by its own lock; the wrapper's flag is cleared before the
        // follow-up task is queued on m2_2.r(), and a missing wrapper skips both steps.
        synchronized (observable.b) {
            m0_2.a_2 observerWrapper = (m0_2.a_2) observable.b.remove(observer);
            if (observerWrapper != null) {
                observerWrapper.a.set(false);
                m2_2.r().execute(new p0.o_2(observable, 3, observerWrapper));
            }
        }
    }

    /**
     * When the proxy has no underlying Image, nothing is scanned or logged.
     */
    @Override
    public final void d(b1_2 imageProxy) {
        ek.a_2 scanner = (ek.a_2) second;
        lt.l_2 onTextFound = (lt.l_2) third;
        Image image = imageProxy.o0();
        if (image != null) {
            int rotation = imageProxy.H.b();
            long startTime = SystemClock.elapsedRealtime();
            // Only right-angle rotations pass, so 45 fails the check below; the next check rejects
            // formats other than 256 (JPEG) and 35 (YUV_420_888).
            boolean validRotation = rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270;
            yd.o_2.a("Invalid rotation. Only 0, 90, 180, 270 are supported currently.", validRotation);
            yd.o_2.a("Only JPEG and YUV_420_888 are supported now", image.getFormat() == 256 || image.getFormat() == 35);
            Image.Plane[] planes = image.getPlanes();
            ik.a_2 inputImage;
            int byteSize;
            // JPEG frames are decoded and rotated into a new bitmap, so the rotation ends up in
            // the pixels, and byteSize is the compressed length.
            if (image.getFormat() == 256) {
                byteSize = image.getPlanes()[0].getBuffer().limit();
                yd.o_2.a("Only JPEG is supported now", image.getFormat() == 256);
                Image.Plane[] jpegPlanes = image.getPlanes();
                if (jpegPlanes == null || jpegPlanes.length != 1) {
                    throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                }
                ByteBuffer buffer = jpegPlanes[0].getBuffer();
                ((Buffer) buffer).rewind();
                int remaining = buffer.remaining();
                byte[] data = new byte[remaining];
                buffer.get(data);
                Bitmap bitmap2rotate = BitmapFactory.decodeByteArray(data, 0, remaining);
                int originalWidth = bitmap2rotate.getWidth();
                int originalHeight = bitmap2rotate.getHeight();
                Bitmap bitmapToHook;
                // At 0 degrees this makes a plain copy; otherwise 90 degrees turns a 640x480
                // bitmap into 480x640, with filtering on.
                if (rotation == 0) {
                    bitmapToHook = Bitmap.createBitmap(bitmap2rotate, 0, 0, originalWidth, originalHeight);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    bitmapToHook = Bitmap.createBitmap(bitmap2rotate, 0, 0, originalWidth, originalHeight, matrix, true);
                }
                inputImage = new ik.a_2(bitmapToHook);
            } else {
                // YUV frames are not decoded: their planes are rewound and passed with the
                // rotation value.
                for (Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        ((Buffer) plane.getBuffer()).rewind();
                    }
                }
                int width = image.getWidth();
                int height = image.getHeight();
                inputImage = new ik.a_2(image, width, height, rotation);
                // This size assumes 4:2:0 sampling, the first plane plus half as much chroma, so a
                // limit of 307200 gives 460800.
                byteSize = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }
            // These values are read from the source Image, so for a rotated JPEG the logged width
            // and height are the unrotated ones.
            int format = image.getFormat();
            int height = image.getHeight();
            int width = image.getWidth();
            k9_2 logger;
            synchronized (r9_2.class) {
                byte setFlags = (byte) ((byte) 1 | 2);
                if (setFlags != 3) {
                    StringBuilder builder = new StringBuilder();
                    if ((setFlags & 1) == 0) {
                        builder.append(" enableFirelog");
                    }
                    if ((setFlags & 2) == 0) {
                        builder.append(" firelogEventType");
                    }
                    String message = "Missing required properties:".concat(builder.toString());
                    throw new IllegalStateException(message);
                }
                logger = r9_2.X(new f9_2("vision-common", true, 1));
            }
            // The time runs from just after the rotation is read to here, covering the decode and
            // rotation, or the wrapping.
            long constructionTime = SystemClock.elapsedRealtime() - startTime;
            o6_2 eventType = o6_2.INPUT_IMAGE_CONSTRUCTION;
            long now = SystemClock.elapsedRealtime();
            HashMap lastLogTimes = logger.i;
            // Log the construction event at most once every 30 seconds
            if (lastLogTimes.get(eventType) == null || now - (Long) lastLogTimes.get(eventType) > TimeUnit.SECONDS.toMillis(30L)) {
                // The timestamp is stored before the event is sent, so sends of this event stay
                // suppressed for the next 30 seconds even if this send fails.
                lastLogTimes.put(eventType, now);
                h6 details = new h6();
                // Format codes map as 35 to YUV_420_888, 842094169 to YV12, 16 to NV16, 17 to NV21
                // and -1 to BITMAP; anything else, including 256, maps to UNKNOWN_FORMAT.
                details.c = format != -1
                        ? format != 35
                        ? format != 842094169
                        ? format != 16 ? format != 17 ? d6_2.UNKNOWN_FORMAT : d6_2.NV21 : d6_2.NV16 : d6_2.YV12
                        : d6_2.YUV_420_888 : d6_2.BITMAP;
                details.b = i6_2.ANDROID_MEDIA_IMAGE;
                // Masking with 0x7fffffff clears the sign bit, so -1 is logged as 2147483647.
                details.d = Integer.valueOf(byteSize).intValue() & 0x7fffffff;
                details.f = Integer.valueOf(height).intValue() & 0x7fffffff;
                details.e = Integer.valueOf(width).intValue() & 0x7fffffff;
                details.a = Long.valueOf(constructionTime) & 0x7fffffffffffffffL;
                details.g = Integer.valueOf(rotation).intValue() & 0x7fffffff;
                j6_2 imageInfo = new j6_2(details);
                p6_2 eventBuilder = new p6_2();
                eventBuilder.c = imageInfo;
                l9_2 event = new l9_2(eventBuilder);
                a0_2 versionTask = logger.e;
                // The task's result is used once the task is complete; otherwise the version comes
                // from yd.k_2.c with logger.g.
                String version = versionTask.n() ? (String) versionTask.j() : yd.k_2.c.a(logger.g);
                Object executorInstance = ck.f_2.b;
                // The send runs on ck.o_2.INSTANCE instead of this thread.
                ck.o_2.INSTANCE.execute(new oc_2(logger, event, eventType, version, 1));
            }
            // The task from F0 gets onTextFound wrapped in kn_2 and s4_2 and a v9.q_2 handler,
            // both run on mf.i_2.a, plus a listener that holds imageProxy.
            a0_2 task = scanner.F0(inputImage);
            kn_2 textCallback = new kn_2(onTextFound);
            s4_2 successListener = new s4_2(textCallback);
            y_2 mainExecutor = mf.i_2.a;
            task.e(mainExecutor, successListener);
            task.d(mainExecutor, new v9.q_2(8));
            task.c(new sl.o_2(1, imageProxy));
        }
    }

    /**
     * Calls x, C and G on the target in that order; a target that is not a pb.b_2 makes the cast
     * throw.
     */
    @Override
    public final void m(Object target) {
        pb.b_2 item = (pb.b_2) target;
        item.x();
        item.C();
        item.G();
    }
}
