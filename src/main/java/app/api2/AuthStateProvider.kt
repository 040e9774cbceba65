package app.api2

import androidx.lifecycle.k0_2

/**
 * Looked up by casting the application; not implementing it gives null.
 */
interface AuthStateProvider {
    fun authenticationState(): k0_2<Boolean>
}
