/*
 * Writes each year picked in a NumberPicker into a shared ref, autoboxed to Integer, so a dialog
 * listener can read the latest choice when it is confirmed.
 */
package app.screens;

import android.widget.NumberPicker;

import kotlin.jvm.internal.Ref;

public final class YearPickerListener implements NumberPicker.OnValueChangeListener {
    public final Ref.ObjectRef tempYearSelected;

    public YearPickerListener(Ref.ObjectRef tempYearSelected) {
        this.tempYearSelected = tempYearSelected;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Ref.ObjectRef tempYearSelected = this.tempYearSelected;
        tempYearSelected.element = newVal;
    }
}
