package app.ui3;

import android.view.MotionEvent;
import android.view.View;

public final class OfferMessageTouchListener implements View.OnTouchListener {
    public final lt.p_2 function;

    public OfferMessageTouchListener(OfferMessageTouchFunction touchFunction) {
        this.function = touchFunction;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        lt.p_2 function2 = this.function;
        // The function's result decides whether the touch is consumed; a null result fails
        // unboxing with NullPointerException.
        return (Boolean) function2.l0(view, motionEvent);
    }
}
