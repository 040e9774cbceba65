package app.checkout.compose;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class ClearMapCallback implements OnMapReadyCallback {

    @Override
    public final void onMapReady(GoogleMap map) {
        // clear runs before setMapType; if clear throws (GoogleMap rethrows a failed remote call
        // as RuntimeRemoteException), setMapType does not run.
        map.clear();
        map.setMapType(GoogleMap.MAP_TYPE_NONE);
    }
}
