/*
 * Holds two mutable strings and writes them as parcel fields 2 and 3, with a
 * StringPairParcelBCreator as its CREATOR.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AccountAlertsViewModel;
import app.payment.RequestMapper;

public final class StringPairParcelB extends AccountAlertsViewModel {
    public static final Parcelable.Creator<StringPairParcelB> CREATOR =
            new StringPairParcelBCreator();

    public String first;
    public String second;

    /**
     * Leaves both strings null until they are assigned.
     */
    public StringPairParcelB() {
    }

    public StringPairParcelB(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position goes to finishHeader once both strings are written.
        int header = RequestMapper.beginHeader(dest, 20293);
        RequestMapper.writeString(dest, 2, this.first);
        RequestMapper.writeString(dest, 3, this.second);
        RequestMapper.finishHeader(dest, header);
    }
}
