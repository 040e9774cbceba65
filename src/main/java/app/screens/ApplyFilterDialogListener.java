/*
 * Copies the month and year held in two shared refs into the offer history filter state when the
 * dialog button is clicked, replacing the state's value with a copied query.
 */
package app.screens;

import android.content.DialogInterface;

import androidx.compose.runtime.MutableState;

import app.viewmodel2.OfferHistoryQuery;
import kotlin.jvm.internal.Ref;

public final class ApplyFilterDialogListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef tempYearSelected;
    public final Ref.ObjectRef tempMonthSelected;
    public final MutableState filterQuery;

    public ApplyFilterDialogListener(MutableState filterQuery, Ref.ObjectRef tempYearSelected, Ref.ObjectRef tempMonthSelected) {
        this.filterQuery = filterQuery;
        this.tempYearSelected = tempYearSelected;
        this.tempMonthSelected = tempMonthSelected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final MutableState filterQuery = this.filterQuery;

        Ref.ObjectRef tempYearSelected = this.tempYearSelected;
        Ref.ObjectRef tempMonthSelected = this.tempMonthSelected;

        // The year ref holds an Integer but the query stores the year as text, so 2020 becomes
        // "2020" and an unset year stays null.
        OfferHistoryQuery old = (OfferHistoryQuery) filterQuery.getValue();
        Integer yearTmp = (Integer) tempYearSelected.element;
        String newYear = yearTmp != null ? yearTmp.toString() : null;
        // The month Integer goes in as it is, so a null month clears the month filter.
        OfferHistoryQuery value = OfferHistoryQuery.copy(old, null, (Integer) tempMonthSelected.element, newYear, null, 9);
        filterQuery.setValue(value);
    }
}
