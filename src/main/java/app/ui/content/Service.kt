package app.ui.content

/**
 * A consent service (data processor) of the CMP settings, in the category [categoryId], with the user's [consent]
 * for it.
 */
data class Service(
    val id: String,
    val version: String,
    val categoryId: String,
    val consent: ServiceConsent,
)

/** The user's consent for one service; [status] is true when given. */
data class ServiceConsent(val status: Boolean)

/** The same service as the consent mappers name it. */
typealias ContentService = Service
