package navigation

import androidx.lifecycle.Observer

/**
 * Observer of a screen's navigation commands that hands each non-null one on to [navigate]. [kind] is
 * the caller's observer number (the order choice of support passes 10).
 */
class NavigatorObserver<T : Any>(val kind: Int, val navigate: (T) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) {
        if (value != null) navigate(value)
    }
}
