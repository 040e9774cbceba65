package app.consent4

/**
 * General style settings configuration.
 */
data class GeneralStyleSettings(
        val textColor: Int? = null,
        val layerBackgroundColor: Int? = null,
        val layerBackgroundSecondaryColor: Int? = null,
        val linkColor: Int? = null,
        val tabColor: Int? = null,
        val bordersColor: Int? = null,
        val toggleStyleSettings: Any? = null,
        val font: Any? = null,
        val logo : ImageSource? = null,
        val links : LayerVisibility? = null,
        val disableSystemBackButton: Boolean? = null,
)
