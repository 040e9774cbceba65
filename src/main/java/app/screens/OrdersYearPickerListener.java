/*
 * Stores every year change from a NumberPicker as an Integer in a shared ref. Unlike the month
 * picker, every value is kept, including 0.
 */
package app.screens;

import android.widget.NumberPicker;

import kotlin.jvm.internal.Ref;

public final class OrdersYearPickerListener implements NumberPicker.OnValueChangeListener {
    public final Ref.ObjectRef tempYearSelected;

    public OrdersYearPickerListener(Ref.ObjectRef tempYearSelected) {
        this.tempYearSelected = tempYearSelected;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        final Ref.ObjectRef tempYearSelected = this.tempYearSelected;
        tempYearSelected.element = (Integer) newVal;
    }
}
