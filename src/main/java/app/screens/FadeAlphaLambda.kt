package app.screens

/**
 * Ignores both arguments and always returns a value built from 0.3.
 */
object FadeAlphaLambda : Function2<Int, Int, a2.n2_2> {
    override fun invoke(
        elapsedTime: Int,
        delayOverride: Int,
    ): a2.n2_2 = a2.n2_2(0.3f)
}
