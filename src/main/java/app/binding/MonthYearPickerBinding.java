/*
 * Inflates the month and year picker dialog layout and binds its two NumberPicker views. Both
 * pickers are looked up in turn; the first one missing leaves its ID in id, and that ID's resource
 * name goes into the thrown NullPointerException.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

public final class MonthYearPickerBinding implements ViewBinding {

  public final ConstraintLayout root;
  public final NumberPicker monthPicker;
  public final NumberPicker yearPicker;

  public MonthYearPickerBinding(ConstraintLayout root, NumberPicker monthPicker, NumberPicker yearPicker) {
    this.root = root;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
  }

  public static MonthYearPickerBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params, so layout_ attributes on the XML
    // root have no effect until the view is placed in a container.
    View root = inflater.inflate(R.layout.dialog_month_yeara_picker, null, false);
    int id;
    missingId:
    {
      id = R.id.picker_month;
      NumberPicker monthPicker = (NumberPicker) ViewFinder.findChildViewById(root, id);
      if (monthPicker == null) break missingId;

      id = R.id.picker_year;
      NumberPicker yearPicker = (NumberPicker) ViewFinder.findChildViewById(root, id);
      if (yearPicker == null) break missingId;

      return new MonthYearPickerBinding((ConstraintLayout) root, monthPicker, yearPicker);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
