package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.support2.ConditionalObserver

/** Hands each non-null value to [onValue] until it returns true (handled), then stops observing. */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, onValue: (T & Any) -> Boolean) {
    @Suppress("UNCHECKED_CAST")
    val values = this as LiveData<Any?>
    @Suppress("UNCHECKED_CAST")
    values.observe(owner, ConditionalObserver({ it != null && onValue(it as (T & Any)) }, values))
}
