/*
 * Holds one image either as a Bitmap or as a wrapped media Image, plus its dimensions, rotation
 * and a format code. The bitmap constructor takes size from the bitmap with no rotation. The media
 * constructor takes size and rotation from its arguments. getPlanes gives plane access only for
 * the media form.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import javax.annotation.concurrent.Immutable;

import com.google.android.gms.common.internal.Preconditions;

@Immutable
public final class ImageFrame {
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final int format;
    public final Matrix matrix;
    public volatile Bitmap bitmap;
    public volatile MediaImageHolder mediaImage;

    public ImageFrame(Bitmap bitmap) {
        Preconditions.checkNotNull(bitmap);
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotationDegrees = 0;
        // -1 marks a bitmap frame, and media frames are fixed at 35.
        this.format = -1;
        this.matrix = null;
    }

    public ImageFrame(android.media.Image mediaImage, int rotatedHeight, int rotatedWidth, int rotationDegrees) {
        this.mediaImage = new MediaImageHolder(mediaImage);
        // width takes the second argument and height the third, whatever their parameter names.
        this.width = rotatedHeight;
        this.height = rotatedWidth;
        this.rotationDegrees = rotationDegrees;
        this.format = 35;
        this.matrix = null;
    }

    public final Image.Plane[] getPlanes() {
        // Returns null for frames built from a Bitmap.
        return this.mediaImage == null ? null : this.mediaImage.image.getPlanes();
    }
}
