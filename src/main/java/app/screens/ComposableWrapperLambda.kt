/*
 * Wraps a content function: when changed masked with 0xb equals 2 and composer.r() is true, only
 * composer.v() runs; otherwise content is called with 6.
 */
package app.screens

class ComposableWrapperLambda(
    content: k2.a_2,
) : (d2.g_2, Int) -> Unit {
    @JvmField
    val content: (d2.g_2, Int) -> Unit = content

    override operator fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            content(composer, 6)
        }
    }
}
