package app.interop

import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.CoroutineScope

/**
 * Looks views up below a root for the view bindings, and gives view models their scope.
 */
object ViewFinder {

    /**
     * The first view below rootView (its direct children, or deeper) with the id, else null;
     * handed on to androidx.viewbinding's ViewBindings, as the view-binding classes expect.
     */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View?, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** The view with the id in rootView itself or below it, else null. */
    @JvmStatic
    fun findChild(rootView: View, id: Int): View? = rootView.findViewById(id)

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** ARGB int of a packed Compose color value. */
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic
    fun <T : Any> checkNotNull(value: T?): T = requireNotNull(value)
}
