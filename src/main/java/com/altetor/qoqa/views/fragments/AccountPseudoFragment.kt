/*
 * Shows the user's pseudo screen as a ComposeView and passes only the fragment to
 * AccountPseudoContent. No screen tracking is done here.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.screens.AccountPseudoContent
import app.screens.BaseFragment
import app.viewmodel2.AccountViewModel2
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountPseudoFragment : BaseFragment() {

    /**
     * This is internal so other code of the module can reach, through the fragment, this Koin view
     * model scoped to the fragment.
     */
    internal val viewModel: AccountViewModel2 by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AccountPseudoContent(
                    pFragment = this@AccountPseudoFragment
                )
            }
        }
    }
}
