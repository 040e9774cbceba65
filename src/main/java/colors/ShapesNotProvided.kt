/*
 * Default for LocalShapes; reading it unprovided throws IllegalStateException.
 */
package colors

internal object ShapesNotProvided : () -> ShapeSystem {
    override fun invoke(): ShapeSystem {
        error("No Qaraq Shapes provided")
    }
}
