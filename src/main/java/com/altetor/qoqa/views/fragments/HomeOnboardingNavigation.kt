/*
 * Navigates to the onboarding notifications destination, then sets the device preference flag for
 * a clicked card-notifications entry to true. The flag is written with the asynchronous apply(),
 * after navigate has returned.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

class HomeOnboardingNavigation(val fragment: HomeFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val fragment = fragment
        fragment.findNavController().navigate(R.id.onboardingNotificationsFragment, null, null, null)
        val preferences = fragment.sushiViewModel.settings
        val devicePreferences = preferences.devicePreferences
        val editor = devicePreferences.preferences.edit()
        editor.putBoolean(devicePreferences.hasClickedCardNotificationsKey, true).apply()
    }
}
