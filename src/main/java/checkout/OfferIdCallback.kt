/*
 * A callback that passes the offer space's id to onOfferId, skipping the call if either is null.
 */
package checkout

import ch.altetor.api.json.OfferSpace

internal class OfferIdCallback(
    val offerSpace: OfferSpace,
    val onOfferId: ((String) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        offerSpace.id?.let {
            onOfferId?.invoke(it)
        }
    }
}
