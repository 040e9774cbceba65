package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder

/**
 * Adds the [SavedStateHandle] to the parameters returned by [provider].
 */
class ParamsWithHandle(
    private val provider: () -> ParametersHolder,
    private val handle: SavedStateHandle
) : () -> ParametersHolder {
    /**
     * Each call asks the provider anew, then adds the handle to that result.
     */
    override fun invoke(): ParametersHolder = provider()
        .also {
            it.add(handle)
        }
}
