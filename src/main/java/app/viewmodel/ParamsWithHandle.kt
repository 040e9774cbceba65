package app.viewmodel

import androidx.lifecycle.SavedStateHandle

/**
 * Adds the [SavedStateHandle] to the parameters returned by [provider].
 */
class ParamsWithHandle(
    private val provider: () -> my.a_2,
    private val handle: SavedStateHandle
) : () -> my.a_2 {
    /**
     * Each call asks the provider anew, then adds the handle to that result.
     */
    override fun invoke(): my.a_2 = provider()
        .also {
            it.a.add(handle)
        }
}
