/*
 * Acts as the client-side binder proxy for a native barcode detector. detect sends a wrapped
 * object plus a parcelable description as transaction 1 and returns the barcodes that come back.
 */
package app.barcode;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

public final class NativeBarcodeDetectorProxy extends BaseBinderProxy {
    public NativeBarcodeDetectorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
    }

    public final DetectedBarcode[] detect(ObjectWrapper wrapper, KotlinIntrinsics kotlinIntrinsics) throws RemoteException {
        Parcel parcel = obtainData();
        // Reads the helper's field so its class is initialized.
        int marker = ParcelHelper.token;
        parcel.writeStrongBinder(wrapper);
        // The 1 marks that a non-null parcelable follows.
        parcel.writeInt(1);
        kotlinIntrinsics.writeToParcel(parcel, 0);
        Parcel reply = transact(parcel, 1);
        // The array is built with DetectedBarcode.CREATOR before the reply is recycled; a negative
        // length in the reply gives null instead of an array.
        DetectedBarcode[] barcodes = reply.createTypedArray(DetectedBarcode.CREATOR);
        reply.recycle();
        return barcodes;
    }
}
