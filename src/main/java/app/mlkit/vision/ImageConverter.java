/*
 * Converts an ImageFrame into a byte buffer holding luma values followed by interleaved chroma
 * pairs. Bitmap frames (format -1) are converted pixel by pixel from RGB. Format 35 frames are
 * assembled from their three Image planes: one bulk copy when the chroma planes share a buffer,
 * otherwise copyPlane. Formats outside the listed branches throw an MlKitException.
 */
package app.mlkit.vision;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.Build;

import app.image.ImageFrame;
import com.google.mlkit.common.MlKitException;
import com.google.android.gms.common.internal.Preconditions;

import java.nio.ByteBuffer;

public final class ImageConverter {
    public static ByteBuffer toByteBuffer(ImageFrame image) throws MlKitException {
        int format = image.format;

        if (format == -1) {
            Bitmap bitmap = image.bitmap;
            Preconditions.checkNotNull(bitmap);
            Bitmap result = bitmap;
            // Hardware bitmaps are copied to ARGB_8888 first so getPixels can read them.
            if (Build.VERSION.SDK_INT >= 26) {
                if (result.getConfig() == Bitmap.Config.HARDWARE) {
                    result = result.copy(Bitmap.Config.ARGB_8888, result.isMutable());
                }
            }
            int width = result.getWidth();
            int height = result.getHeight();
            int offset = width * height;
            int[] pixels = new int[offset];
            result.getPixels(pixels, 0, width, 0, 0, width, height);

            int framePlaneSize = height;
            int UVPlaneHeight = (int) Math.ceil((double) framePlaneSize / (double) 2);

            int framePlaneWidth = width;
            int UVPlaneWidth = (int) Math.ceil((double) framePlaneWidth / (double) 2);
            int yuvSize = UVPlaneHeight + UVPlaneHeight;

            // Capacity is the luma plane plus two bytes per chroma sample, with odd sizes rounded
            // up. Example: a 4x3 bitmap gives 12 + 2*2*2 = 20 bytes.
            int size = yuvSize * UVPlaneWidth;
            ByteBuffer yuv420sp = ByteBuffer.allocateDirect(size + offset);

            int yIndex = 0;
            int uIndex = offset;
            int index = 0;
            for (int j = 0; j < height; j++) {
                for (int i = 0; i < width; i++) {
                    int R = (pixels[yIndex] >> 16) & 0xff;
                    int G = (pixels[yIndex] >> 8) & 0xff;
                    int B = pixels[yIndex] & 0xff;

                    // Fixed-point RGB to YUV: each weighted sum is rounded with +128, shifted
                    // right 8, then offset. Example: a white pixel gives Y =
                    // ((66+129+25)*255+128)>>8 + 16 = 235.
                    int V = (((R * 112) + (G * -94)) + (B * -18) + 128) >> 8;
                    V += 128;

                    int U = (((R * -38) + (G * -74)) + (B * 112) + 128) >> 8;
                    U += 128;

                    // Y
                    yuv420sp.put(index++, (byte) Math.min(255, ((((R * 66) + (G * 129)) + (B * 25) + 128) >> 8) + 16));

                    // Even rows
                    if (j % 2 == 0 && yIndex % 2 == 0) {
                        // V
                        yuv420sp.put(uIndex++, (byte) Math.min(255, V));
                        // U
                        yuv420sp.put(uIndex++, (byte) Math.min(255, U));
                    }
                    yIndex++;
                }
            }
            return yuv420sp;
        } else if (format == 17) {
            Preconditions.checkNotNull(null);
            throw null;
        } else if (format == 35) {
            Image.Plane[] planes = image.getPlanes();
            Preconditions.checkNotNull(planes);
            int width = image.width;
            int height = image.height;

            // Output is the full luma plane plus two quarter-size chroma planes. Example: 4x2
            // gives 8 + 2 + 2 = 12 bytes.
            int ySize = width * height;
            int uvSize = (ySize / 4);
            int nv21Size = uvSize + uvSize + ySize;
            byte[] nv21Bytes = new byte[nv21Size];

            ByteBuffer u = planes[1].getBuffer();
            ByteBuffer v = planes[2].getBuffer();

            // Checks whether the V plane, shifted by one byte, holds the same data as the U plane,
            // i.e. both planes share one interleaved VU buffer.
            int vPosition = v.position();
            int uLimit = u.limit();
            v.position(vPosition + 1);
            u.limit(uLimit - 1);
            boolean interleaved =
                    v.remaining() == (ySize + ySize) / 4 - 2 &&
                            v.compareTo(u) == 0;
            // Restores the probed position and limit so the copies below start from the planes'
            // original bounds.
            v.position(vPosition);
            u.limit(uLimit);

            ByteBuffer y;
            if (interleaved) {
                // We can direct copy y, and read interleaved vu from v.
                y = planes[0].getBuffer();
                y.get(nv21Bytes, 0, ySize);
                u = planes[1].getBuffer();
                v = planes[2].getBuffer();
                // One V byte goes first, then ySize/2 - 1 bytes are read from the U buffer, whose
                // bytes continue the same interleaved sequence. Example: 4x2 puts V at 8 and bytes
                // 9 to 11 from U.
                v.get(nv21Bytes, ySize, 1);
                u.get(nv21Bytes, ySize + 1, (ySize + ySize) / 4 - 1);
            } else {
                // V lands at ySize and U at ySize + 1, each with destination step 2, so chroma
                // becomes alternating V,U pairs after the luma.
                int uvDstStart = ySize + 1;
                int vDstStart = ySize;
                copyPlane(planes[0], width, height, nv21Bytes, 0, 1);
                copyPlane(planes[1], width, height, nv21Bytes, uvDstStart, 2);
                copyPlane(planes[2], width, height, nv21Bytes, vDstStart, 2);
            }
            return ByteBuffer.wrap(nv21Bytes);
        } else if (format == 842094169) {
            Preconditions.checkNotNull(null);
            throw null;
        } else {
            throw new MlKitException("Unsupported image format", 13);
        }
    }

    /**
     * Copies one plane row by row, stepping pixelStride in the destination and the plane's own
     * pixel stride in the source.
     */
    public static final void copyPlane(Image.Plane plane,
                                       int imageWidth,
                                       int imageHeight,
                                       byte[] nv21Bytes,
                                       int dstStart,
                                       int pixelStride) {
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();
        // Rounds the buffer length up to whole row strides, since the last row can be shorter.
        // Example: limit 1279 with stride 640 gives 2 rows.
        int planeHeight = (buffer.limit() + plane.getRowStride() - 1) / plane.getRowStride();
        // An empty buffer gives zero rows; returning here also avoids dividing by zero below.
        if (planeHeight == 0) {
            return;
        }

        // Width is scaled by the plane's vertical subsampling. Example: a 640x480 image with a
        // 240-row plane gives 480/240 = 2, so the width is 320.
        int planeWidth = imageWidth / (imageHeight / planeHeight);

        int rowStart = 0;
        for (int i = 0; i < planeHeight; ++i) {
            int pos = rowStart;
            for (int j = 0; j < planeWidth; ++j) {
                nv21Bytes[dstStart] = buffer.get(pos);
                dstStart += pixelStride;
                pos += plane.getPixelStride();
            }
            rowStart += plane.getRowStride();
        }
    }
}
