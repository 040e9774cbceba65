/*
 * Pairs an int code with a string array and writes them as parcel fields 1 and 2, between the
 * start and the finish of a single object header.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AccountAlertsViewModel;
import app.payment.RequestMapper;

public final class IntStringArrayParcel extends AccountAlertsViewModel {
    public static final Parcelable.Creator<IntStringArrayParcel> CREATOR =
            new IntStringArrayParcelCreator();
    public final String[] values;
    public final int code;

    public IntStringArrayParcel(int code, String[] values) {
        this.code = code;
        // The array reference is stored as given, so later changes the caller makes to it show in
        // this object.
        this.values = values;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = RequestMapper.beginHeader(dest, 20293);
        RequestMapper.writeInt(dest, 1, this.code);
        RequestMapper.writeStringArray(dest, 2, this.values);
        RequestMapper.finishHeader(dest, header);
    }
}
