/*
 * Fetches the vouchers offer and records whether it succeeded in hasOfferVouchers and in the saved
 * has_offre_vouchers flag.
 */
package app.viewmodel2

internal suspend fun OfferSpaceViewModel2.fetchVoucherOffer() {
    try {
        val offer = offerRepository.cartApi.getOffer("vouchers", offerRepository.config.language)

        val prefs = preferences.getPreferences()
        prefs.run {
            edit().putBoolean("has_offre_vouchers", true).apply()
        }

        hasOfferVouchers.value = true

        // If the fetch throws, offer keeps its previous value.
        this.offer.value = offer
    } catch (ex: Exception) {
        hasOfferVouchers.value = false

        val prefs = preferences.getPreferences()
        prefs.run {
            edit().putBoolean("has_offre_vouchers", false ).apply()
        }
    }
}
