/*
 * An observable Boolean delegate: every assignment, even of an unchanged value, posts a
 * CartButtonVisibilityUpdater carrying the new value to the button's queue.
 */
package app.ui3

import com.altetor.qoqa.views.view.CartButtonView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CartButtonVisibilityProperty(
	initialValue: Boolean,
	val cartButton: CartButtonView
) : ObservableProperty<Boolean>(initialValue) {

	override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
		cartButton.post(CartButtonVisibilityUpdater(newValue, cartButton))
	}
}
