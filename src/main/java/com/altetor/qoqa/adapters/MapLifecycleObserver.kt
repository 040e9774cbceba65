package com.altetor.qoqa.adapters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.listeners.MapClearCallback
import com.google.android.gms.maps.MapView

/**
 * Forwards the lifecycle callbacks of its owner to a [MapView].
 *
 * @param mapView The [MapView] instance reference.
 */
public class MapLifecycleObserver(private val mapView: MapView) : DefaultLifecycleObserver {
    /**
     * Forwards the create event to [mapView].
     *
     * @param owner The [LifecycleOwner] owner reference.
     */
    override fun onCreate(owner: LifecycleOwner) {
        mapView.onCreate(null)
    }

    /**
     * Resumes the map delegate of [mapView].
     *
     * @param owner The [LifecycleOwner] owner reference.
     */
    override fun onResume(owner: LifecycleOwner) {
        mapView.onResume()
    }

    /**
     * Starts the map delegate of [mapView].
     *
     * @param owner The [LifecycleOwner] owner reference.
     */
    override fun onStart(owner: LifecycleOwner) {
        mapView.onStart()
    }

    /**
     * Pauses the map delegate of [mapView].
     *
     * @param owner The [LifecycleOwner] owner reference.
     */
    override fun onPause(owner: LifecycleOwner) {
        // A failed remote call surfaces as the maps library's unchecked RuntimeRemoteException.
        mapView.onPause()
    }

    /**
     * Stops the map delegate of [mapView].
     *
     * @param owner The [LifecycleOwner] owner reference.
     */
    override fun onStop(owner: LifecycleOwner) {
        mapView.onStop()
    }

    /**
     * Hands a [MapClearCallback] to [mapView], then destroys its map delegate.
     *
     * @param owner The [LifecycleOwner] owner reference.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Kept ahead of the destroy step, so the callback is handed over while the delegate is
        // still alive.
        mapView.getMapAsync(MapClearCallback())
        mapView.onDestroy()
    }
}
