package app.ui.content

/**
 * PredefinedUI Data Distribution model
 *
 * Holds the strings for display and description of personal data processing in the PredefinedUI
 *
 * @property processingLocation Where the data is being processed
 * @property thirdPartyCountries In which countries the data is being processed
 */
data class PredefinedUIDataDistribution(
    val processingLocation: String,
    val thirdPartyCountries: String,
)
