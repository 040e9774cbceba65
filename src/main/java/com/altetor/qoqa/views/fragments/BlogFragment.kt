package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import app.support2.Refreshable
import app.screens.BaseFragment
import app.screens.BlogFragmentArgs

class BlogFragment : BaseFragment(), Refreshable {
    private val args by navArgs<BlogFragmentArgs>()

    /**
     * A no-op until the screen assigns a retry, so an early refresh does nothing.
     */
    var retryAction: () -> Unit = {}

    init {
        setScreenTracking("blog", "blog", "blog", "Qblog")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BlogScreen(this@BlogFragment)
            }
        }
    }

    /**
     * Refreshable hook; it runs whatever retry the screen last set.
     */
    override fun refresh() {
        retryAction.invoke()
    }
}
