/*
 * A nullable Boolean delegate, starting at null, that asks the cart listener to animate visibility
 * only when an assignment changes the value.
 */
package app.sushi

import com.altetor.qoqa.sushitrain.SushiFragment
import kotlin.reflect.KProperty

class BooleanChangeProperty(private val callback: SushiFragment.FloatingCartScrollListener) :
    kotlin.properties.ObservableProperty<Boolean?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean?, newValue: Boolean?) {
        if (oldValue != newValue) {
            callback.animateCartVisibility(newValue)
        }
    }
}
