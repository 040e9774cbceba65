/*
 * Acts as the client-side binder proxy for the native barcode detector creator interface.
 * newDetector writes the wrapper binder and the options into a request and sends transaction 1. It
 * then turns the returned binder into a NativeBarcodeDetectorProxy, using the in-process object
 * when one exists.
 */
package app.barcode;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

public final class NativeBarcodeDetectorCreatorProxy extends BaseBinderProxy implements ArrayHolder {
    public NativeBarcodeDetectorCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator");
    }

    @Override
    public final NativeBarcodeDetectorProxy newDetector(ObjectWrapper wrapper, BarcodeDetectorOptions e) throws RemoteException {
        Parcel parcel = obtainData();
        // Reads the helper's field so its class is initialized.
        int marker = ParcelHelper.token;
        parcel.writeStrongBinder(wrapper);
        // The 1 marks a non-null parcelable ahead of the options' own bytes, following the AIDL
        // convention for parcelable arguments.
        parcel.writeInt(1);
        e.writeToParcel(parcel, 0);
        Parcel reply = transact(parcel, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        NativeBarcodeDetectorProxy nativeBarcodeDetectorProxy = null;
        // A null binder in the reply leaves the result null rather than producing a proxy.
        if (readStrongBinder != null) {
            // queryLocalInterface returns an object only when the binder lives in this process;
            // otherwise a new proxy wraps the remote binder.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (queryLocalInterface instanceof NativeBarcodeDetectorProxy) {
                nativeBarcodeDetectorProxy = (NativeBarcodeDetectorProxy) queryLocalInterface;
            } else {
                nativeBarcodeDetectorProxy = new NativeBarcodeDetectorProxy(readStrongBinder);
            }
        }
        // The reply is recycled only after the binder has been read out of it.
        reply.recycle();
        return nativeBarcodeDetectorProxy;
    }
}
