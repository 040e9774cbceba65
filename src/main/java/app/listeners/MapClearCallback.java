package app.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapClearCallback implements OnMapReadyCallback {
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // The map type is reset only if clear() succeeded; GoogleMap rethrows a failed remote
        // call unchecked as RuntimeRemoteException.
        googleMap.clear();
        googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
    }
}
