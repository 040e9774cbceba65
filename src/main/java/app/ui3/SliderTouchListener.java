/*
 * Touch listener that runs the slider's onSliderTouch callback, when one is set, on every touch
 * event.
 */
package app.ui3;

import android.view.MotionEvent;
import android.view.View;

import com.altetor.qoqa.views.view.ComponentSliderView;

public final class SliderTouchListener implements View.OnTouchListener {
    public final ComponentSliderView view;

    public SliderTouchListener(ComponentSliderView componentSliderView) {
        this.view = componentSliderView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ComponentSliderView componentSliderView = this.view;
        lt.a_2<ys.u_2> action = componentSliderView.onSliderTouch;
        if (action != null) {
            action.invoke();
        }
        // Returning false marks the event as not consumed, so it still reaches the view's own
        // touch handling.
        return false;
    }
}
