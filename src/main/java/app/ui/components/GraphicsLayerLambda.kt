/*
 * Applies the shared scale value to graphicsLayer.u and .o and the two pan values to .w and .j,
 * reading each holder's current value on every call.
 */
package app.ui.components

import kotlin.jvm.internal.Lambda

class GraphicsLayerLambda(
    val scale: d2.a3_2<Float>,
    val panX: d2.k1<Float>,
    val panY: d2.k1<Float>
) : Lambda<Unit>(1), Function1<u2.u_2, Unit> {

    override fun invoke(graphicsLayer: u2.u_2) {
        graphicsLayer.u(scale.value)
        graphicsLayer.o(scale.value)
        graphicsLayer.w(panX.value)
        graphicsLayer.j(panY.value)
    }
}
