/*
 * Settings click on the home fragment. It first logs the universe anchor settings event, then
 * navigates to the websites destination with null arguments.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import app.deeplink.AnalyticsTracker
import app.payment.RequestMapper
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

class OpenWebsitesLambda(private val fragment: HomeFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.analyticsTracker.trackEvent(AnalyticsTracker.EventName.UNIVERSE_ANCHOR_SETTINGS_CLICKED)
        RequestMapper.navigateToId(fragment.findNavController(), R.id.websitesFragment, null)
    }
}
