package viewmodels

import androidx.lifecycle.Observer

/**
 * Observer that hands each non-null value on to [render]. [kind] is the caller's observer number
 * (the support home passes 6; the order choice of support 8 and 10, under the names AnswersObserver,
 * VisibilityObserver and NavigatorObserver).
 */
class CategoriesObserver<T : Any>(val kind: Int, val render: (T) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) {
        if (value != null) render(value)
    }
}
