/*
 * This property delegate starts at ADD_TO_CART. After every assignment, even of an equal value, it
 * posts a CartButtonUpdater with the new state, so the change runs later on the view's queue.
 */
package app.ui3

import com.altetor.qoqa.views.view.CartButtonView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CartButtonStateObserver(private val cartButton: CartButtonView) : 
    ObservableProperty<CartButtonView.State>(CartButtonView.State.ADD_TO_CART) {
    
    override fun afterChange(property: KProperty<*>, oldValue: CartButtonView.State, newValue: CartButtonView.State) {
        cartButton.post(CartButtonUpdater(cartButton, newValue))
    }
}
