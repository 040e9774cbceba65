/*
 * Sets up a Google map from a map component once the map is ready. The camera move is posted to
 * the map view. The component's marker options are then added in order, with the first marker's
 * info window opened. Finally the map toolbar is turned off and the camera target is limited to
 * the component's center bounds. Everything except the camera move runs directly inside
 * onMapReady.
 */
package app.checkout.compose;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.models.ComponentGoogleMaps;

import kotlin.jvm.internal.Intrinsics;

public final class MapReadyCallback implements OnMapReadyCallback {

    public final MapView mapView;
    public final ComponentGoogleMaps mapComponent;

    public MapReadyCallback(MapView mapView, ComponentGoogleMaps mapComponent) {
        this.mapView = mapView;
        this.mapComponent = mapComponent;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        View view = this.mapView;
        Intrinsics.checkNotNullParameter(view, "$mapView");
        ComponentGoogleMaps data = this.mapComponent;
        Intrinsics.checkNotNullParameter(data, "$componentGoogleMap");
        // Queued on the view rather than run here: the camera moves to the component's update.
        view.post(() -> map.moveCamera(data.buildCameraUpdate()));
        // Counts the items so that only the first one, at index 0, gets its info window shown.
        int index = 0;
        for (Object obj : data.getMarkerItems()) {
            final int n = index + 1;
            // The index turns negative only after int overflow, and throwIndexOverflow then
            // throws.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Each item is cast to MarkerOptions, and an item of any other type throws
            // ClassCastException.
            final Marker marker = map.addMarker((MarkerOptions) obj);
            // Items for which addMarker returns null are skipped.
            if (marker != null && index == 0) {
                marker.showInfoWindow();
            }
            if (index == 0 && marker != null) {
                marker.showInfoWindow();
            }
            index = n;
        }
        final UiSettings uiSettings = map.getUiSettings();
        // A failed remote call comes back unchecked, as RuntimeRemoteException.
        uiSettings.setMapToolbarEnabled(false);
        final LatLngBounds centerBounds = data.getCenterBounds();
        // The posted camera move runs only after onMapReady returns on the view's thread, so these
        // bounds are already in force when it happens.
        map.setLatLngBoundsForCameraTarget(centerBounds);
    }
}
