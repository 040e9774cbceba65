/*
 * Shows the first support screen, which lists the main support categories. The view model's
 * service exposes those categories as live data, and a renderer bound to this fragment draws them.
 * The toolbar's navigation click goes to a listener that receives the fragment. Colours are chosen
 * by whether the device is a tablet.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.graphics.Color
import android.view.View
import androidx.fragment.app.viewModels
import ch.alpsoft.qoqa.ui.R
import clicks.NavigationClickListener
import com.altetor.qoqa.databinding.FragmentSupportBinding
import com.altetor.qoqa.utils.viewBinding
import app.screens.BaseFragment
import app.screens.SupportCategoriesRenderer
import viewmodels.CategoriesObserver
import app.viewmodel2.KoinLazyViewModel

class SupportFragment : BaseFragment(R.layout.fragment_support) {

    val binding by viewBinding(FragmentSupportBinding::bind)
    val viewModel: KoinLazyViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Insets are applied again on every resume, as well as in onViewCreated.
        applyInsetsAndContent(binding.supportToolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.supportToolbar)
        binding.supportToolbar.setNavigationOnClickListener(NavigationClickListener(6, this))

        // The categories are observed with viewLifecycleOwner, so the observer is removed when the
        // view is destroyed and added again when it is recreated.
        viewModel.service.value
            .mainCategories
            .observe(viewLifecycleOwner, CategoriesObserver(6, SupportCategoriesRenderer(this)))

        // Each branch sets both the background and the title colour, so the two layouts never mix.
        if (isTablet) {
            binding.root.setBackgroundColor(Color.BLACK)
            binding.supportTitle.setTextColor(Color.WHITE)
        } else {
            binding.root.setBackgroundColor(Color.parseColor("#F5F5F5"))
            binding.supportTitle.setTextColor(Color.parseColor("#2D2D2D"))
        }
    }
}
