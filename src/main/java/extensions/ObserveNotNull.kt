package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/** Hands each non-null value to [onValue] until it returns true (handled), then stops observing. */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, onValue: (T & Any) -> Boolean) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            if (value != null && onValue(value)) removeObserver(this)
        }
    })
}
