/*
 * Pairs an optional label and status with the consent services it covers.
 */
package app.actions

import app.model.ConsentService
import app.model.ConsentStatus

internal class ConsentCategory(
    val label: String?,
    val services: List<ConsentService>,
    val status: ConsentStatus?
)
