package api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.AuthStateProvider
import appstate.MaintenanceStateProvider

/**
 * The Application's one flag (QoqaApp's isForeground): whether the server is in maintenance. The API's
 * ErrorResponseInterceptor reads and sets it as authenticationState() (true on error 17, false again on the next
 * other answer); MainActivity opens MaintenanceActivity while it is true, which closes itself once it is false.
 */
interface ForegroundStateProvider : AuthStateProvider, MaintenanceStateProvider {
    fun getIsForeground(): MutableLiveData<Boolean>

    override fun authenticationState(): LiveData<Boolean> = getIsForeground()

    override fun getMaintenanceLiveData(): LiveData<Boolean>? = getIsForeground()
}
