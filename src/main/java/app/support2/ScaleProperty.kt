/*
 * Animatable scale property: it reads scaleX and writes one value to both axes. A null view or
 * value gives 0.
 */
package app.support2

import android.util.Property
import android.view.View

class ScaleProperty : Property<View, Float>(Float::class.java, "scale") {
    override fun get(view: View?): Float = view?.scaleX ?: 0.0f

    override fun set(view: View?, fraction: Float?) {
        view?.scaleX = fraction ?: 0.0f
        view?.scaleY = fraction ?: 0.0f
    }
}
