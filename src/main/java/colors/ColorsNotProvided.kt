/*
 * Default for LocalColors; reading it unprovided throws IllegalStateException.
 */
package colors

internal object ColorsNotProvided : () -> ColorScheme {
    override fun invoke(): ColorScheme {
        error("No QaraqColors provided")
    }
}
