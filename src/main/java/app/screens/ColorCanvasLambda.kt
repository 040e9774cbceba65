package app.screens

/**
 * Draws with the given color on every invocation.
 */
class ColorCanvasLambda(val color: Long) : Function1<w2.f_2, Unit> {
    override fun invoke(drawScope: w2.f_2) {
        w2.e_2.c(drawScope, color, 0.0f, 0L, null, 126)
    }
}
