/*
 * Remembers each value passed to setValue so that repost() can set a value derived from it;
 * repost() does nothing while the remembered value is null.
 */
package app.support2

import androidx.lifecycle.MutableLiveData

class RepostableLiveData<T> : MutableLiveData<T>() {
    @Volatile
    private var lastKnownValue: T? = null

    override fun setValue(value: T) {
        lastKnownValue = value
        super.setValue(value)
    }

    fun repost(reposter: (oldValue: T) -> T) {
        lastKnownValue?.let { setValue(reposter.invoke(it)) }
    }
}
