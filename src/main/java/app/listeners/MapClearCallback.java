package app.listeners;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MapClearCallback implements cf.b_2 {
    @Override
    public final void a(k.f0_2 googleMap) {
        // G() runs only if clear() succeeded. Either failure is rethrown unchecked as
        // RuntimeRemoteException.
        Object delegate = googleMap.D;
        try {
            ((df.b_2) delegate).clear();
            try {
                ((df.b_2) delegate).G();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
