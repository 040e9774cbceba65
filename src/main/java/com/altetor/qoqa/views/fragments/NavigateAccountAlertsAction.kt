package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import navigation.NavigationHelper

internal class NavigateAccountAlertsAction(private val homeFragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        // Navigates without arguments.
        NavigationHelper.navigateSafe(homeFragment.findNavController(), R.id.accountAlertsFragment, null)
    }
}
