package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import app.screens.AccountBookmarksContent
import app.screens.BaseFragment

class AccountBookmarksFragment : BaseFragment() {

    init {
        // Runs at construction, so the screen is tracked once per fragment instance.
        trackScreen("myAccount - bookmarks", "myAccount", "account", "all")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Back pops one destination off this fragment's navigation stack.
                AccountBookmarksContent(
                    onBackClick = {
                        this@AccountBookmarksFragment.findNavController().navigateUp()
                    }
                )
            }
        }
    }
}
