/*
 * Shows one expert's profile from the navigation arguments: the picture, name, watchword and
 * formatted description, bound through view binding on the fragment_expert layout. Colours are set
 * in code after binding, with light text on black for tablets and dark text on white otherwise,
 * and the close button pops back up the navigation stack.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.alpsoft.qoqa.ui.R
import coil.load
import com.altetor.qoqa.databinding.FragmentExpertBinding
import com.altetor.qoqa.utils.viewBinding
import app.support2.ViewUtils
import app.screens.BaseFragment
import app.screens.ExpertFragmentArgs

class ExpertFragment : BaseFragment(R.layout.fragment_expert) {

    val viewModel by navArgs<ExpertFragmentArgs>()
    /**
     * Binds lazily through ExpertBinder, which maps the fragment's root view to
     * FragmentExpertBinding.
     */
    val binding by viewBinding(ExpertBinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.root, imeAware = true)

        binding.expertClose.setOnClickListener {
            findNavController().navigateUp()
        }

        // Load expert picture
        binding.expertImage.load(viewModel.expert.profileImageUrl)

        // Set expert info
        binding.expertAuthorName.text = viewModel.expert.authorNameOrPseudo
        binding.expertWatchword.text = viewModel.expert.watchword
        ViewUtils.setFormattedText(binding.expertDescription, viewModel.expert.description)
        // Both branches set all four colours explicitly, so the root and the three text views
        // always get a matching pair whichever branch runs.
        if (isTablet) {
            binding.root.setBackgroundColor(android.graphics.Color.BLACK)
            binding.expertAuthorName.setTextColor(android.graphics.Color.WHITE)
            binding.expertWatchword.setTextColor(android.graphics.Color.WHITE)
            binding.expertDescription.setTextColor(android.graphics.Color.WHITE)
        } else {
            binding.root.setBackgroundColor(android.graphics.Color.WHITE)
            binding.expertAuthorName.setTextColor(android.graphics.Color.BLACK)
            binding.expertWatchword.setTextColor(android.graphics.Color.BLACK)
            binding.expertDescription.setTextColor(android.graphics.Color.BLACK)
        }
    }

    /**
     * A single stateless object serves as the binder for every instance of this fragment.
     */
    private object ExpertBinder : Function1<View, FragmentExpertBinding> {

        override fun invoke(p1: View): FragmentExpertBinding {
            return FragmentExpertBinding.bind(p1)
        }
    }
}
