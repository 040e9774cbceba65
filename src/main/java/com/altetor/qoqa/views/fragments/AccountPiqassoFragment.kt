/*
 * Shows the account's PiQasso screen as a ComposeView. The fragment records a screen view when it
 * is constructed and gets its view model from Koin. It then hands itself and the ComposeView to
 * AccountPiqassoContent.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.screens.AccountPiqassoContent
import app.screens.BaseFragment
import app.viewmodel2.AccountPiqassoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountPiqassoFragment : BaseFragment() {

    init {
        // trackScreen runs in the constructor, so it runs once per fragment instance rather than
        // each time onCreateView rebuilds the view.
        trackScreen("myAccount - myPiQasso", "myAccount", "account", "all")
    }

    /**
     * This is internal rather than private, so other code of the module can reach the view model
     * through the fragment.
     */
    internal val viewModel: AccountPiqassoViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AccountPiqassoContent(this@AccountPiqassoFragment, this)
            }
        }
    }
}
