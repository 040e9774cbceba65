/*
 * Shows a static screen for a closed sushi train. It gives the toolbar insets and an up-navigation
 * handler, then copies the title, subtitle and content text directly from the navigation
 * arguments.
 */
package com.altetor.qoqa.sushitrain

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.databinding.FragmentSushiTrainClosedBinding
import com.altetor.qoqa.utils.viewBinding
import app.screens.BaseFragment
import app.sushi.SushiTrainClosedFragmentArgs

class SushiTrainClosedFragment : BaseFragment(R.layout.fragment_sushi_train_closed) {

    private val binding by viewBinding(FragmentSushiTrainClosedBinding::bind)

    /**
     * Despite its name, this holds the navigation arguments, not a view model; they are read
     * lazily on first access in onViewCreated.
     */
    private val viewModel by navArgs<SushiTrainClosedFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.title.text = viewModel.title
        binding.subtitle.text = viewModel.subtitle
        binding.content.text = viewModel.content
    }
}
