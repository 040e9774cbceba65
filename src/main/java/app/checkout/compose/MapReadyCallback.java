package app.checkout.compose;

import android.os.RemoteException;
import android.view.View;

import androidx.compose.ui.platform.o0_2;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import payment.xml.f0_2;

import lambdas.LambdaImpl;

import app.models.GoogleMapsComponent;

import mt.k_2;

public final class MapReadyCallback implements cf.b_2 {

    public final MapView mapView;
    public final GoogleMapsComponent mapComponent;

    public MapReadyCallback(MapView mapView, GoogleMapsComponent mapComponent) {
        this.mapView = mapView;
        this.mapComponent = mapComponent;
    }

    @Override
    public final void a(f0_2 map) {
        View view = this.mapView;
        k_2.h("$mapView", view);
        GoogleMapsComponent data = this.mapComponent;
        k_2.h("$componentGoogleMap", data);
        // Queued on the view rather than run here; the map and component go with it.
        view.post(new LambdaImpl(map, 9, data));
        int index = 0;
        // Markers are added in list order; index 0 is the first item.
        for (Object obj : data.markerItems) {
            final int n = index + 1;
            // index starts at 0 and only grows, so this is reached only after int overflow.
            if (index < 0) {
                o0_2.G();
                throw null;
            }
            final ef.a_2 marker = map.c((ef.b_2) obj);
            // Items for which c returns null are skipped.
            if (marker != null) {
                marker.a();
            }
            if (index == 0 && marker != null) {
                marker.a();
            }
            index = n;
        }
        final k.e_2 uiSettings = map.d();
        try {
            ((df.d_2) uiSettings.D).J();
        }
        catch (RemoteException ex) {
            // Wrapped unchecked because a() declares no checked exceptions.
            throw new RuntimeRemoteException(ex);
        }
        final LatLngBounds centerBounds = data.centerBounds;
        try {
            ((df.b_2) map.D).x(centerBounds);
        }
        catch (RemoteException ex2) {
            throw new RuntimeRemoteException(ex2);
        }
    }
}
