package app.interop

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * Looks views up below a root for the view bindings, and gives view models their scope.
 */
object ViewFinder {

    /** The first view below rootView (its children, depth first) with the id, else null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View?, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            @Suppress("UNCHECKED_CAST")
            val view = rootView.getChildAt(i).findViewById<View>(id) as T?
            if (view != null) return view
        }
        return null
    }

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
