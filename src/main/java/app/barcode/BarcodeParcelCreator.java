/*
 * Rebuilds a BarcodeData from a parcel. It reads an end position, then reads one int header per
 * entry until the parcel position reaches that end, routing ids 2 to 15 into matching string
 * locals and sending every other id to the default branch. After the loop it builds BarcodeData
 * from the fourteen strings in id order.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BarcodeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        // Returns a BarcodeData array of length i, with every slot null.
        return new BarcodeData[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int w = SafeParcelReader.w(parcel);
        // Each local stays null unless its id appears, so an absent entry reaches the constructor
        // as null; if an id appears twice, the later value wins.
        String f2 = null;
        String f3 = null;
        String f4 = null;
        String f5 = null;
        String f6 = null;
        String f7 = null;
        String f8 = null;
        String f9 = null;
        String f10 = null;
        String f11 = null;
        String f12 = null;
        String f13 = null;
        String f14 = null;
        String f15 = null;

        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();

            // The cast to char keeps only the low 16 bits of the header int, so a header of
            // 0x00050003 selects case 3, while the full int still goes to f.
            switch ((char) readInt) {
                case 2:
                    f2 = SafeParcelReader.f(parcel, readInt);
                    break;
                case 3:
                    f3 = SafeParcelReader.f(parcel, readInt);
                    break;
                case 4:
                    f4 = SafeParcelReader.f(parcel, readInt);
                    break;
                case 5:
                    f5 = SafeParcelReader.f(parcel, readInt);
                    break;
                case 6:
                    f6 = SafeParcelReader.f(parcel, readInt);
                    break;
                case 7:
                    f7 = SafeParcelReader.f(parcel, readInt);
                    break;
                case 8:
                    f8 = SafeParcelReader.f(parcel, readInt);
                    break;
                case 9:
                    f9 = SafeParcelReader.f(parcel, readInt);
                    break;
                case 10:
                    f10 = SafeParcelReader.f(parcel, readInt);
                    break;
                case 11:
                    f11 = SafeParcelReader.f(parcel, readInt);
                    break;
                case 12:
                    f12 = SafeParcelReader.f(parcel, readInt);
                    break;
                case 13:
                    f13 = SafeParcelReader.f(parcel, readInt);
                    break;
                case 14:
                    f14 = SafeParcelReader.f(parcel, readInt);
                    break;
                case 15:
                    f15 = SafeParcelReader.f(parcel, readInt);
                    break;
                // Id 0, id 1 and any id above 15 land here and change no local.
                default:
                    SafeParcelReader.v(parcel, readInt);
                    break;
            }
        }

        SafeParcelReader.k(parcel, w);

        return new BarcodeData(f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15);
    }
}
