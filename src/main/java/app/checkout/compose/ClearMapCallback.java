package app.checkout.compose;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import payment.xml.f0_2;

public final class ClearMapCallback implements cf.b_2 {

    @Override
    public final void a(f0_2 map) {
        // clear runs before G; if clear throws, G does not run.
        try {
            ((df.b_2) map.D).clear();
        } catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
        try {
            ((df.b_2) map.D).G();
        } catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
}
