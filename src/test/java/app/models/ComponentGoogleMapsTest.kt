/*
 * Builds ComponentGoogleMaps from pairs of coordinate strings and checks the marker options it
 * creates and the center it picks. The center is the middle of the markers' bounds, or the far
 * side of the antimeridian when the bounds cross it. With no markers the center falls back to a
 * fixed point, and a null coordinate becomes 0.
 */
package app.models

import org.robolectric.RuntimeEnvironment
import ch.altetor.api.json_api.ComponentMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentGoogleMapsTest {

    /**
     * Every marker is titled m and built from the given latitude and longitude strings, either of
     * which may be null.
     */
    private fun maps(vararg points: Pair<String?, String?>) = ComponentGoogleMaps(
        RuntimeEnvironment.getApplication(),
        null,
        points.map { (lat, lng) -> ComponentMap.Marker(lat, lng, "m", null) }
    )

    @Test
    fun markersBecomeMarkerOptionsAndTheCenterIsTheMiddleOfTheirBounds() {
        val map = maps("46.0" to "6.0", "47.0" to "8.0")
        assertEquals(2, map.markerItems.size)
        assertEquals("m", map.markerItems[0].title)
        // Worked: latitudes 46 and 47 give 46.5, and longitudes 6 and 8 give 7.
        assertEquals(46.5, map.center.latitude, 1e-9)
        assertEquals(7.0, map.center.longitude, 1e-9)
    }

    @Test
    fun boundsAcrossTheAntimeridianCenterOnTheFarSide() {
        val map = maps("0.0" to "175.0", "0.0" to "-165.0")
        // Worked: going east from 175 to -165 spans 20 degrees across 180, so the middle is 185,
        // which wraps to -175.
        assertEquals(-175.0, map.center.longitude, 1e-9)
    }

    @Test
    fun noMarkersFrameTheFallbackPointAndAMissingCoordinateCountsAsZero() {
        assertEquals(46.543949, maps().center.latitude, 1e-9)
        // The null latitude becomes 0.0 in the marker's position.
        assertEquals(0.0, maps(null to "10.0").markerItems[0].position.latitude, 1e-9)
    }
}
