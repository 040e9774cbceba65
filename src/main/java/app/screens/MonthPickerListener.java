/*
 * Records each month change from a NumberPicker in a shared ref as an Integer or null, the form
 * ApplyFilterDialogListener reads. Picking 3 stores 3, and picking 0 stores null.
 */
package app.screens;

import android.widget.NumberPicker;

import kotlin.jvm.internal.Ref;

public final class MonthPickerListener implements NumberPicker.OnValueChangeListener {
    public final Ref.ObjectRef tempMonthSelected;

    public MonthPickerListener(Ref.ObjectRef tempMonthSelected) {
        this.tempMonthSelected = tempMonthSelected;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Ref.ObjectRef tempMonthSelected = this.tempMonthSelected;
        // 0 stands for no month selected
        boolean z = newVal == 0;
        tempMonthSelected.element = z ? null : newVal;
    }
}
