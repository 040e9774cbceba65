package app.ui3

import com.altetor.qoqa.views.view.SocialBarView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SocialBarRefreshProperty(initialValue:Any?, private val socialBar: SocialBarView): ObservableProperty<Any?>(initialValue) {

	override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
		// Assigning a value equal to the current one does not refresh the bar.
		if (oldValue != newValue) {
			socialBar.updateViews()
		}
	}
}
