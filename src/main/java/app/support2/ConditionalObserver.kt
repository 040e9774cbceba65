/*
 * Observer that detaches itself from its LiveData once the shouldRemove predicate accepts a value.
 */
package app.support2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

public class ConditionalObserver(private val shouldRemove: (Any?)->Boolean, private val observable: LiveData<Any?>): Observer<Any?> {
	override fun onChanged(p0: Any?) {
		if (shouldRemove(p0)) observable.removeObserver(this)
	}
}
