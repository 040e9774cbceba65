/*
 * A fragment that returns a ComposeView whose content is AccountEditEmailContent, built with the
 * fragment and the view and invoked at once; viewModel is resolved lazily by Koin on its first
 * read.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.screens.AccountEditEmailContent
import app.screens.BaseFragment
import app.viewmodel2.AccountEmailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Changes the account e-mail address through AccountEmailViewModel; the screen is
 * AccountEditEmailContent.
 */
class AccountEditEmailFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it lasts across configuration changes.
     */
    val viewModel: AccountEmailViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        view.setContent { AccountEditEmailContent(this, view)() }
        return view
    }
}
