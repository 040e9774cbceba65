package app.ui3;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Touch listener that hands every touch event to a Kotlin Function2 and returns its Boolean
 * result, which Android reads as whether the listener consumed the event.
 */
public final class OfferMessageTouchListener implements View.OnTouchListener {
    public final Function2<View, MotionEvent, Boolean> function;

    public OfferMessageTouchListener(Function2<View, MotionEvent, Boolean> touchFunction) {
        this.function = touchFunction;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Function2<View, MotionEvent, Boolean> function2 = this.function;
        return function2.invoke(view, motionEvent);
    }
}
