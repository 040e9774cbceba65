/*
 * Rebuilds BarcodeDetectorOptions from a parcel, reading field 2 as an int and field 3 as a
 * boolean up to the end set by the object header.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that is absent leaves these defaults of false and 0.
        boolean flag = false;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 2) {
                number = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                // Any other id, including 1, is skipped, so extra fields do not break reading.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                flag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Throws when the cursor is not exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BarcodeDetectorOptions(number, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BarcodeDetectorOptions[size];
    }
}
