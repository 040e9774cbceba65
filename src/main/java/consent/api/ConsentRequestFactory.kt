package consent.api

import consent.request.ConsentRequest

/**
 * Interface for creating consent requests.
 */
interface ConsentRequestFactory {
    /**
     * Creates a new consent request.
     */
    fun create(
        url: String,
        storeId: String,
        headers: Map<String, String>,
    ): ConsentRequest
}
