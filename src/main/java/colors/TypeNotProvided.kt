/*
 * Default for LocalType; reading it unprovided throws IllegalStateException.
 */
package colors

internal object TypeNotProvided : () -> TypographyStyles {
    override fun invoke(): TypographyStyles {
        error("No QaraqType provided")
    }
}
