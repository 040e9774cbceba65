/*
 * Holds a mode and a label and writes them as parcel fields 2 and 3; field id 1 is never written.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AccountAlertsViewModel;
import app.payment.RequestMapper;

public final class DetectorOptionsParcel extends AccountAlertsViewModel {
    public static final Parcelable.Creator<DetectorOptionsParcel> CREATOR =
            new DetectorOptionsParcelCreator();

    public int mode;

    public String label;

    /**
     * Leaves mode at 0 and label null, and both fields stay assignable after construction.
     */
    public DetectorOptionsParcel() {
    }

    public DetectorOptionsParcel(int mode, String label) {
        this.mode = mode;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position goes to finishHeader once both fields are written.
        int header = RequestMapper.beginHeader(dest, 20293);
        RequestMapper.writeInt(dest, 2, this.mode);
        RequestMapper.writeString(dest, 3, this.label);
        RequestMapper.finishHeader(dest, header);
    }
}
