package app.viewmodel2

internal suspend fun OfferSpaceViewModel2.fetchVoucherOffer() {
    try {
        val offer = offerRepository.api.getOffer("vouchers", offerRepository.config.language)

        val prefs = preferences.sharedPreferences()
        prefs.run {
            edit().putBoolean("has_offre_vouchers", true).apply()
        }

        hasOfferVouchers.value = true

        this.offer.value = offer
    } catch (ex: Exception) {
        hasOfferVouchers.value = false

        val prefs = preferences.sharedPreferences()
        prefs.run {
            edit().putBoolean("has_offre_vouchers", false ).apply()
        }
    }
}
