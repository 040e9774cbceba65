/*
 * Opens the gallery from a slider image. On a click it looks up the clicked slide's image URLs in
 * the slider's picture list, then navigates with ActionGallery over the whole list, starting at
 * the index it found.
 */
package app.ui3;

import android.view.View;

import app.action.ActionGallery;
import app.payment.RequestMapper;
import app.support2.ViewUtils;

import com.altetor.qoqa.containers.MediaUrlsParcelable;
import com.altetor.qoqa.views.view.ComponentSliderView;

public final class SliderPictureClickListener implements View.OnClickListener {
    public final ComponentSliderView.SliderAdapter adapter;
    public final int position;
    public final ComponentSliderView slider;

    public SliderPictureClickListener(ComponentSliderView componentSliderView, ComponentSliderView.SliderAdapter sliderAdapter, int i) {
        this.slider = componentSliderView;
        this.adapter = sliderAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ComponentSliderView componentSliderView = this.slider;
        ComponentSliderView.SliderAdapter sliderAdapter = this.adapter;
        // List.indexOf compares with equals and returns the first match or -1. For example, slide
        // URLs equal to the list's second entry give 1.
        int indexOf = componentSliderView.getPictureList().indexOf(sliderAdapter.items[this.position].getImageUrls());
        MediaUrlsParcelable[] array = (MediaUrlsParcelable[]) ViewUtils.asList(componentSliderView.getPictureList()).toArray(new MediaUrlsParcelable[0]);
        ActionGallery action = new ActionGallery(array, indexOf);
        g6.m_2 findNavController = componentSliderView.getFindNavController();
        // If there is no NavController, the click leads to no navigation.
        if (findNavController != null) {
            RequestMapper.navigate(findNavController, action);
        }
    }
}
