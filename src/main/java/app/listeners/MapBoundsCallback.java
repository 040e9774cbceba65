/*
 * Fills a newly ready Google map from a ComponentGoogleMaps model. It queues the camera move built
 * by the model, adds each marker option as a marker and opens the first marker's info window. It
 * then turns off the map toolbar and limits the camera target to the model's center bounds.
 */
package app.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.models.ComponentGoogleMaps;

public final class MapBoundsCallback implements OnMapReadyCallback {

    public final MapView mapView;

    public final ComponentGoogleMaps googleMapsComponent;

    public MapBoundsCallback(MapView mapView, ComponentGoogleMaps googleMapsComponent) {
        this.mapView = mapView;
        this.googleMapsComponent = googleMapsComponent;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        ComponentGoogleMaps googleMapsComponent = this.googleMapsComponent;
        // The camera update goes through mapView.post, so it runs from the view's message queue
        // rather than inline with the marker setup below.
        this.mapView.post(() -> googleMap.moveCamera(googleMapsComponent.buildCameraUpdate()));
        int index = 0;
        for (Object item : googleMapsComponent.getMarkerItems()) {
            int nextIndex = index + 1;
            // Only true after the counter wraps past Integer.MAX_VALUE, which raises the Kotlin
            // index overflow error.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Marker marker = googleMap.addMarker((MarkerOptions) item);
            if (marker != null && index == 0) {
                marker.showInfoWindow();
            }
            // The first marker gets the call a second time.
            if (index == 0 && marker != null) {
                marker.showInfoWindow();
            }
            index = nextIndex;
        }
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMapToolbarEnabled(false);
        LatLngBounds latLngBounds = googleMapsComponent.getCenterBounds();
        // From here on, camera panning is confined to these bounds.
        googleMap.setLatLngBoundsForCameraTarget(latLngBounds);
    }
}
