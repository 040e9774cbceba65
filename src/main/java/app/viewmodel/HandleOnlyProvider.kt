package app.viewmodel

import androidx.lifecycle.SavedStateHandle

/**
 * Provides parameters that hold only the [SavedStateHandle].
 */
class HandleOnlyProvider(
    private val handle: SavedStateHandle

) : () -> my.a_2 {
    /**
     * Each call builds its result from the handle alone.
     */
    override fun invoke(): my.a_2 = bu.d_2.y(handle)
}
