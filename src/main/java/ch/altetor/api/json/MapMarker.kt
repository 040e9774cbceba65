/*
 * Read-only location and label fields shared by map marker types.
 */
package ch.altetor.api.json

interface MapMarker {
    val lat: String?
    val lng: String?
    val name: String?
    val address: String?
}
