/*
 * Binds one partner offer to a callback that takes a string, so every call reports that offer to
 * onOfferSelected.
 */
package app.screens

import ch.altetor.api.json.PartnerPageOffer

class PartnerOfferCallback(
    private val onOfferSelected: (PartnerPageOffer) -> Unit,
    private val offer: PartnerPageOffer
) : (String) -> Unit {
    override fun invoke(ignored: String) {
        onOfferSelected(offer)
    }
}
