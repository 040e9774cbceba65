package appstate

import androidx.lifecycle.LiveData

/**
 * Implemented by an Application that knows whether the server is in maintenance: the maintenance
 * screen closes itself once the value turns false.
 */
interface MaintenanceStateProvider {
    fun getMaintenanceLiveData(): LiveData<Boolean>?
}
