/*
 * Opens the gallery when a picture in the grid is clicked. It copies the grid's picture list into
 * a MediaUrlsParcelable array and navigates with an ActionGallery that starts at this listener's
 * position.
 */
package app.ui3;

import android.view.View;

import app.action.ActionGallery;
import app.payment.RequestMapper;
import app.support2.ViewUtils;

import com.altetor.qoqa.containers.MediaUrlsParcelable;

import java.util.List;

public final class PictureClickListener implements View.OnClickListener {
    public final PictureGridLayout adapter;
    public final int position;

    public PictureClickListener(PictureGridLayout pictureGridLayout, int i) {
        this.adapter = pictureGridLayout;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PictureGridLayout pictureGridLayout = this.adapter;
        List obj = pictureGridLayout.pictureList;
        // pictureList must be set before any click; if null, Intrinsics.throwUninitializedPropertyAccessException gets the field name and the
        // click ends in an exception.
        if (obj == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pictureList");
            throw null;
        }
        MediaUrlsParcelable[] array = (MediaUrlsParcelable[]) ViewUtils.asList(obj).toArray(new MediaUrlsParcelable[0]);
        // The gallery starts at position, the index fixed when the listener was created. For
        // example, with three pictures and position 2 it opens on the third picture.
        ActionGallery action = new ActionGallery(array, this.position);
        androidx.navigation.NavController findNavController = pictureGridLayout.getFindNavController();
        // If there is no NavController, the array and action are built but no navigation happens.
        if (findNavController != null) {
            RequestMapper.navigate(findNavController, action);
        }
    }
}
