/*
 * Shows the QBLOG tab of the blog as a Compose screen. The fragment gets a Koin view model built
 * with the QBLOG tab parameter and exposes it through blogViewModel(). BlogScreen themes the
 * content from the stored preference and passes BlogContent the fragment and a scroll-to-top flag.
 * refresh() runs whatever retryAction currently holds.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import app.support2.Refreshable
import app.screens.BaseFragment
import app.screens.BlogFragmentArgs
import app.screens.BlogContent
import app.viewmodel2.BlogViewModel
import app.models.AppPreferences
import colors.QaraqTheme
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BlogFragment : BaseFragment(), Refreshable {
    private val args by navArgs<BlogFragmentArgs>()
    /**
     * parametersOf hands the QBLOG tab to the view model's Koin definition when it is first
     * created.
     */
    private val viewModel: BlogViewModel by viewModel { parametersOf(BlogViewModel.BlogTab.QBLOG) }

    /**
     * Defaults to a no-op, so refresh() does nothing until something assigns an action.
     */
    var retryAction: () -> Unit = {}

    init {
        trackScreen("blog", "blog", "blog", "Qblog")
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

    override fun refresh() {
        retryAction.invoke()
    }

    /** The QBLOG list's view model, the one its screen (composed in this fragment) shares. */
    fun blogViewModel(): BlogViewModel = viewModel
}

/** The blog screen in the user's theme: the posts list, scrolled to the top while its flag is set. */
@Composable
fun BlogScreen(fragment: BlogFragment) {
    // remember keeps the same flag across recompositions, starting at false.
    val scrollToTop = remember { mutableStateOf(false) }
    // The trailing () invokes what BlogContent returns, inside the themed scope.
    QaraqTheme(get<AppPreferences>().themePreference.label) { BlogContent(fragment, scrollToTop)() }
}
