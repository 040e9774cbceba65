package app.api2

import androidx.lifecycle.LiveData

/**
 * Looked up by casting the application; not implementing it gives null.
 */
interface AuthStateProvider {
    fun authenticationState(): LiveData<Boolean>
}
