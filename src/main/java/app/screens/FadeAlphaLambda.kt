/*
 * Always returns a fractional threshold of 0.3, whatever the two integer arguments are, so both
 * are ignored.
 */
package app.screens

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
object FadeAlphaLambda : Function2<Int, Int, androidx.compose.material.FractionalThreshold> {
    override fun invoke(
        elapsedTime: Int,
        delayOverride: Int,
    ): androidx.compose.material.FractionalThreshold = androidx.compose.material.FractionalThreshold(0.3f)
}
