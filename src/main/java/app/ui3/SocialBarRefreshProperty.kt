/*
 * Property delegate that refreshes a SocialBarView after its value changes.
 */
package app.ui3

import com.altetor.qoqa.views.view.SocialBarView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SocialBarRefreshProperty<T>(initialValue: T, private val socialBar: SocialBarView): ObservableProperty<T>(initialValue) {

	override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
		// Assigning an equal value leaves the bar untouched; only a real change calls updateViews.
		if (oldValue != newValue) {
			socialBar.updateViews()
		}
	}
}
