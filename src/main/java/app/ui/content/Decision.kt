package app.ui.content

/**
 * PredefinedUI decision with a service identifier and its decisions
 *
 * @property serviceId The service's identifier
 * @property values The user's decisions for the service
 */
data class PredefinedUIDecision(
    val serviceId: String,
    val values: Map<String, Boolean>,
) {
    /**
     * This empty companion allows extension functions to be declared on PredefinedUIDecision.
     */
    companion object
}
