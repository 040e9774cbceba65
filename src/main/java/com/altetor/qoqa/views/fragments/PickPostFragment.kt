/*
 * Opens the pick-post search screen. On view creation it parses the cart expiry, starts a search
 * on the activity-scoped PickPointSearchViewModel with the last stored query, and then passes the
 * expiry and the fragment to a Compose content builder.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.utils.viewBinding
import databinding.FragmentPickpostBinding
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.models.AppPreferences
import app.screens.BaseFragment
import app.screens.PickPostFragmentArgs
import app.screens.PickPostFragmentContent
import app.viewmodel2.PickPointSearchViewModel

class PickPostFragment : BaseFragment(R.layout.fragment_pickpost) {

    val viewModel: PickPostFragmentArgs by navArgs()

    internal val lazyViewModel: PickPointSearchViewModel by activityViewModel()

    /**
     * This holds the saved search text under the key last_pick_post_query.
     */
    internal val preferencesHolder: AppPreferences by inject()

    private val binding: FragmentPickpostBinding by viewBinding(FragmentPickpostBinding::bind)

    override val isFullscreen: Boolean
        get() = viewModel.cartId == null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.firstComposeView, false)
        // Despite its name, this holds the cart expiry; it is null when the argument is missing or
        // can't be parsed.
        val pickPostPoint: DateTime? = try {
            DateTime.parse(viewModel.cartExpireAt)
        } catch (e: java.lang.Exception) {
            null
        }
        // The search starts before the content is set. It uses the stored query, or an empty
        // string when none is saved, with flags taken from the navigation arguments.
        lazyViewModel.search(
            query = preferencesHolder.preferences.getString("last_pick_post_query", null) ?: "",
            myPost24 = viewModel.myPost24,
            pickPost = viewModel.pickPost
        )
        binding.secondComposeView.setContent {
            PickPostFragmentContent(pickPostPoint, this@PickPostFragment)
        }
    }
}
