package com.altetor.qoqa.adapters

import android.os.RemoteException
import androidx.lifecycle.c0_2
import androidx.lifecycle.k_2
import app.listeners.MapClearCallback
import cf.f_2
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.RuntimeRemoteException

/**
 * Forwards the lifecycle callbacks of its owner to a [MapView].
 *
 * @param mapView The [MapView] instance reference.
 */
public class MapLifecycleObserver(private val mapView: MapView) : k_2 {
    /**
     * Forwards the create event to [mapView].
     *
     * @param owner The [c0_2] owner reference.
     */
    override fun b(owner: c0_2) {
        mapView.b()
    }

    /**
     * Resumes the map delegate of [mapView].
     *
     * @param owner The [c0_2] owner reference.
     */
    override fun onResume(owner: c0_2) {
        val helper = mapView.D
        helper.c(ie.g_2(helper))
    }

    /**
     * Starts the map delegate of [mapView].
     *
     * @param owner The [c0_2] owner reference.
     */
    override fun onStart(owner: c0_2) {
        val helper = mapView.D
        helper.c(ie.f_2(helper))
    }

    /**
     * Pauses the map delegate of [mapView].
     *
     * @param owner The [c0_2] owner reference.
     */
    override fun onPause(owner: c0_2) {
        val helper = mapView.D
        // The delegate can be null, and then the else branch runs instead of dereferencing it.
        val delegate = helper.a as f_2?
        if (delegate != null) {
            try {
                delegate.b.X()
            } catch (e: RemoteException) {
                // Rethrown as the maps library's unchecked RuntimeRemoteException, so a failed
                // remote call surfaces instead of being lost.
                throw RuntimeRemoteException(e)
            }
        } else {
            // Without a created delegate, the lifecycle helper handles the event itself.
            helper.b(5)
        }
    }

    /**
     * Nothing to do when the owner stops.
     *
     * @param owner The [c0_2] owner reference.
     */
    override fun onStop(owner: c0_2) {
    }

    /**
     * Hands a [MapClearCallback] to [mapView], then destroys its map delegate.
     *
     * @param owner The [c0_2] owner reference.
     */
    override fun onDestroy(owner: c0_2) {
        // Kept ahead of the destroy step, so the callback is handed over while the delegate is
        // still alive. The destroy step then uses the same null check as onPause.
        mapView.a(MapClearCallback())
        val helper = mapView.D
        val delegate = helper.a as f_2?
        if (delegate != null) {
            try {
                delegate.b.d0()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            // Without a created delegate, the lifecycle helper handles the event itself.
            helper.b(1)
        }
    }
}
