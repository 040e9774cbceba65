/*
 * Turns map markers into Google Maps marker options, a bounding box and its center, then picks a
 * camera update: a fixed zoom on a single marker, or a padded fit of the box otherwise.
 */
package app.models

import android.content.Context
import app.support2.ViewUtils
import ch.altetor.api.json.MapMarker
import com.google.android.gms.maps.CameraUpdate as t0_2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions as b_2

data class ComponentGoogleMaps(val context: Context, val zoom: Float?, val componentMarkers: List<MapMarker>?) {
  val markerItems: List<b_2> = componentMarkers?.map {
    b_2().apply {
      // A missing latitude or longitude becomes 0.0.
      position(LatLng(it.lat?.toDouble() ?: 0.0, it.lng?.toDouble() ?: 0.0))
      title(it.name)
    }
  } ?: listOf()

  /**
   * With no markers the box holds only the fallback point, so the center is that point.
   */
  val bounds: LatLngBounds = LatLngBounds.Builder().apply {
    if (markerItems.isNotEmpty()) {
      markerItems.forEach { include(it.position) }
    } else include(LatLng(46.543949, 6.564425)) // fallback position when there are no markers
  }.build()

  // Midpoint of the bounds, wrapping the longitude across the antimeridian
  val center: LatLng = LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2, (bounds.southwest.longitude + if (bounds.southwest.longitude <= bounds.northeast.longitude) bounds.northeast.longitude else bounds.northeast.longitude + 360) / 2)
  /**
   * For a southwest longitude of 170 and a northeast longitude of -170, the center above is (170 +
   * 190) / 2 = 180; this box holds only that point.
   */
  val centerBounds: LatLngBounds = LatLngBounds.Builder().apply { include(center) }.build()

  fun buildCameraUpdate(): t0_2 {
    // Exactly one marker zooms to 17 unless zoom is set; zero or several markers fit the bounds
    // with 48 dp padding.
    return if ((componentMarkers ?: emptyList()).size == 1) {
      val zoomLevel = zoom ?: 17f
      CameraUpdateFactory.newLatLngZoom(center, zoomLevel)
    } else {
      val padding = ViewUtils.dpToPx(48, context)
      CameraUpdateFactory.newLatLngBounds(bounds, padding)
    }
  }
}
