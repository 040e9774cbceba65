package app.listeners;

import android.os.RemoteException;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.camera.internal.DispatchRunnable;
import app.models.GoogleMapsComponent;

public final class MapBoundsCallback implements cf.b_2 {

    public final MapView mapView;

    public final GoogleMapsComponent googleMapsComponent;

    public MapBoundsCallback(MapView mapView, GoogleMapsComponent googleMapsComponent) {
        this.mapView = mapView;
        this.googleMapsComponent = googleMapsComponent;
    }

    @Override
    public final void a(k.f0_2 googleMap) {
        GoogleMapsComponent googleMapsComponent = this.googleMapsComponent;
        // View.post queues the runnable, so it runs after this callback returns rather than before
        // the markers are added.
        this.mapView.post(new DispatchRunnable(googleMap, 14, googleMapsComponent));
        int index = 0;
        for (Object item : googleMapsComponent.markerItems) {
            int nextIndex = index + 1;
            // index only goes negative after int overflow, which this branch turns into an
            // exception.
            if (index < 0) {
                androidx.compose.ui.platform.o0_2.G();
                throw null;
            }
            ef.a_2 marker = googleMap.c((ef.b_2) item);
            // Items for which googleMap.c returns null are skipped.
            if (marker != null) {
                marker.a();
            }
            // The first marker gets the call a second time.
            if (index == 0 && marker != null) {
                marker.a();
            }
            index = nextIndex;
        }
        k.e_2 uiSettings = googleMap.d();
        try {
            ((df.d_2) uiSettings.D).J();
        } catch (RemoteException e) {
            // RemoteException is checked. Wrapping it unchecked lets it leave a method that
            // declares no exceptions.
            throw new RuntimeRemoteException(e);
        }
        // centerBounds is passed on as it stands.
        LatLngBounds latLngBounds = googleMapsComponent.centerBounds;
        try {
            ((df.b_2) googleMap.D).x(latLngBounds);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
