package colors

/**
 * Default for LocalColors. It throws IllegalStateException if no scheme was provided above.
 */
internal object ColorsNotProvided : () -> QaraqColors {
    override fun invoke(): QaraqColors {
        error("No QaraqColors provided")
    }
}
