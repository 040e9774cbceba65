/*
 * Wraps a media Image in a single final field.
 */
package app.image;

import android.media.Image;

public final class MediaImageHolder {
    public final Image image;

    public MediaImageHolder(Image image) {
        this.image = image;
    }
}
