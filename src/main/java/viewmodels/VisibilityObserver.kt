package viewmodels

import androidx.lifecycle.Observer

/**
 * Observer of a visibility flag that hands each non-null value on to [render]. [kind] is the caller's
 * observer number (the order choice of support passes 8).
 */
class VisibilityObserver<T : Any>(val kind: Int, val render: (T) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) {
        if (value != null) render(value)
    }
}
