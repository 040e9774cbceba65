package app.screens;

import android.content.DialogInterface;

import androidx.compose.runtime.MutableState;

import app.viewmodel2.OfferHistoryQuery;

public final class ClearFilterDialogListener implements DialogInterface.OnClickListener {
    public final MutableState filterQuery;

    public ClearFilterDialogListener(MutableState filterQuery) {
        this.filterQuery = filterQuery;
    }

    /**
     * Clears the month and year of the offer history filter.
     *
     * @param dialog The dialog that received the click.
     * @param which  The identifier of the button that was clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final MutableState filterQuery = this.filterQuery;

        OfferHistoryQuery old = (OfferHistoryQuery) filterQuery.getValue();
        // Mask 9 keeps the first and fourth fields of old; the second and third, month and year,
        // become null.
        OfferHistoryQuery value = OfferHistoryQuery.copy(old, null, null, null, null, 9);
        filterQuery.setValue(value);
    }
}
