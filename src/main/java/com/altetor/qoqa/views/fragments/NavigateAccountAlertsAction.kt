/*
 * Header alerts action that navigates from the home fragment to the account alerts destination
 * through navigateSafe, with no arguments.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import utils.navigateSafe

internal class NavigateAccountAlertsAction(private val homeFragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        homeFragment.findNavController().navigateSafe(R.id.accountAlertsFragment, null)
    }
}
