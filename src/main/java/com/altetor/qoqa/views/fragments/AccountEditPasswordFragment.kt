package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.screens.AccountEditPasswordContent
import app.screens.BaseFragment
import app.viewmodel2.PasswordEditViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Changes the account password: the current and the new one go to PasswordEditViewModel, whose
 * navigation commands AccountEditPasswordContent observes.
 */
class AccountEditPasswordFragment : BaseFragment() {

    val viewModel: PasswordEditViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        view.setContent { AccountEditPasswordContent(this, view)() }
        return view
    }
}
