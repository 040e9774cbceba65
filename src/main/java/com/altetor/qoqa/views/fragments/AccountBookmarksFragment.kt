/*
 * Shows the bookmarked blog list as a Compose screen, and its back action navigates up. Koin
 * creates the BlogViewModel with the BOOKMARKS tab as its parameter, and bookmarksViewModel()
 * returns that same fragment-scoped instance so other code can use the list's state.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import app.screens.AccountBookmarksContent
import app.screens.BaseFragment
import app.viewmodel2.BlogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AccountBookmarksFragment : BaseFragment() {
    /**
     * The tab parameter is used only when Koin first creates the view model for this fragment's
     * store; later reads return the stored instance.
     */
    private val viewModel: BlogViewModel by viewModel { parametersOf(BlogViewModel.BlogTab.BOOKMARKS) }

    init {
        trackScreen("myAccount - bookmarks", "myAccount", "account", "all")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AccountBookmarksContent(
                    this@AccountBookmarksFragment,
                    onBackClick = {
                        this@AccountBookmarksFragment.findNavController().navigateUp()
                    }
                )()
            }
        }
    }

    /** The BOOKMARKS list's view model, the one its screen (composed in this fragment) shares. */
    fun bookmarksViewModel(): BlogViewModel = viewModel
}
