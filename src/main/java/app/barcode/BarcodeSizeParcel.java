/*
 * Carries four edge coordinates, a width and height, a rotation flag and a raw string, and writes
 * them as parcel fields 1 to 8. The constructor takes the ints first and the boolean and string
 * last, in the same order as the field ids that writeToParcel uses.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AccountAlertsViewModel;
import app.payment.RequestMapper;

public final class BarcodeSizeParcel extends AccountAlertsViewModel {
    public static final Parcelable.Creator<BarcodeSizeParcel> CREATOR =
            new BarcodeSizeParcelCreator();
    public final String rawValue;
    public final boolean rotated;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int width;
    public final int height;

    /**
     * Arguments are stored without checks, so nothing ensures that right is at least left or that
     * width and height agree with the edges.
     */
    public BarcodeSizeParcel(int left, int top, int right, int bottom,
                             int width, int height,
                             boolean rotated, String rawValue) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
        this.rotated = rotated;
        this.rawValue = rawValue;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Every field write must sit between this call and finishHeader, which receives the
        // returned position.
        int header = RequestMapper.beginHeader(dest, 20293);
        RequestMapper.writeInt(dest, 1, this.left);
        RequestMapper.writeInt(dest, 2, this.top);
        RequestMapper.writeInt(dest, 3, this.right);
        RequestMapper.writeInt(dest, 4, this.bottom);
        RequestMapper.writeInt(dest, 5, this.width);
        RequestMapper.writeInt(dest, 6, this.height);
        // Readers match values by these ids, so renumbering one changes how parcels already
        // written decode.
        RequestMapper.writeBoolean(dest, 7, this.rotated);
        RequestMapper.writeString(dest, 8, this.rawValue);
        RequestMapper.finishHeader(dest, header);
    }
}
