/*
 * Immutable input for LiveShoppingPlayer; the default playerRatio of 0 applies no aspect ratio.
 */
package app.ui3

import android.view.SurfaceHolder
import androidx.compose.runtime.Stable

@Stable
data class LiveShoppingPlayerState(
    val liveShoppingProductState: LiveShoppingProductState? = null,

    val surfaceHolderCallback: SurfaceHolder.Callback? = null,

    val playerRatio: Float = 0f,

    val loading: Boolean = false
)
