/*
 * Bundles merged service configs and a consent state with separate updated essential and
 * non-essential service lists.
 */
package consent.services

import app.ui.content.ConsentState
import app.ui.content.ServiceConfig

data class MergedServicesSettings(
    val mergedServices: List<ServiceConfig>,
    val mergedSettings: ConsentState,
    val updatedEssentialServices: List<ServiceConfig>,
    val updatedNonEssentialServices: List<ServiceConfig>
)
