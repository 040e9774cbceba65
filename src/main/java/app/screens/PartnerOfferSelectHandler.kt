package app.screens

import ch.altetor.api.json.PartnerPageOffer
import app.viewmodel2.CouponViewModel

/**
 * Stores the chosen partner offer id in the preferences, publishes the offer
 * and then runs [onSuccess].
 */
class PartnerOfferSelectHandler(
    private val viewModel: CouponViewModel,
    private val onSuccess: () -> kotlinx.coroutines.Job
) : Function1<PartnerPageOffer, Unit> {

    override fun invoke(pageOffer: PartnerPageOffer) {
        with(viewModel) {
            val offerId = pageOffer.id

            val sharedPreferences = couponRepository.getPreferences()
            val editor = sharedPreferences.edit()
            editor.putString("validation_offer_id", offerId)
            // apply() writes to disk asynchronously, so the id may not be persisted yet when
            // onSuccess runs.
            editor.apply()

            selectedOffer.value = pageOffer
        }
        // Runs only after the id is stored and the offer published; its return value is ignored.
        onSuccess()
    }
}
