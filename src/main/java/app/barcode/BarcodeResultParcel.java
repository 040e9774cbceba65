/*
 * Holds a decoded barcode's five strings and two BarcodeSizeParcel values and writes them into a
 * parcel as numbered fields. writeToParcel opens an object header, writes the strings as ids 1 to
 * 5 and the two nested parcelables as ids 6 and 7, then closes the header. Reading back goes
 * through CREATOR.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AccountAlertsViewModel;
import app.payment.RequestMapper;

public final class BarcodeResultParcel extends AccountAlertsViewModel {
    public static final Parcelable.Creator<BarcodeResultParcel> CREATOR =
            new BarcodeResultParcelCreator();

    public final String text;
    public final String format;
    public final String type;
    public final String raw;
    public final String display;
    public final BarcodeSizeParcel corners;
    public final BarcodeSizeParcel bounds;

    public BarcodeResultParcel(String text, String format, String type, String raw, String display, BarcodeSizeParcel corners, BarcodeSizeParcel bounds) {
        this.text = text;
        this.format = format;
        this.type = type;
        this.raw = raw;
        this.display = display;
        this.corners = corners;
        this.bounds = bounds;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must reach finishHeader after the last field, so every field
        // write has to stay between these two calls.
        int header = RequestMapper.beginHeader(dest, 20293);
        RequestMapper.writeString(dest, 1, this.text);
        RequestMapper.writeString(dest, 2, this.format);
        RequestMapper.writeString(dest, 3, this.type);
        RequestMapper.writeString(dest, 4, this.raw);
        RequestMapper.writeString(dest, 5, this.display);
        // flags is passed on, so the nested objects are written with the same parcel flags as this
        // object.
        RequestMapper.writeParcelable(dest, 6, this.corners, flags);
        RequestMapper.writeParcelable(dest, 7, this.bounds, flags);
        RequestMapper.finishHeader(dest, header);
    }
}
