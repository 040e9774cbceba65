/*
 * Supplies Koin parameters holding only a saved-state handle, and each invoke builds a fresh
 * holder from the stored handle.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Provides parameters that hold only the [SavedStateHandle].
 */
class HandleOnlyProvider(
    private val handle: SavedStateHandle

) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(handle)
}
