/*
 * Shows why a purchase option failed for the order given in the navigation arguments. The
 * fragment-scoped view model fetches the failure by order id, and BindPurchaseOptionFailedAction
 * binds the result to the screen. Without an order id the fragment pops itself off the back stack.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.databinding.FragmentPurchaseOptionFailedBinding
import com.altetor.qoqa.utils.viewBinding
import app.screens.BaseFragment
import app.screens.BindPurchaseOptionFailedAction
import app.screens.PurchaseOptionFailedFragmentArgs
import app.viewmodel2.PurchaseOptionViewModel

class PurchaseOptionFailedFragment : BaseFragment(R.layout.fragment_purchase_option_failed) {

    val binding by viewBinding(FragmentPurchaseOptionFailedBinding::bind)
    private val navArgs: PurchaseOptionFailedFragmentArgs by navArgs()
    private val viewModel: PurchaseOptionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(null)

        // Popping does not return from this method, so the listener and observer below are still
        // registered; only the fetch is skipped.
        if (navArgs.orderId == null) {
            this.findNavController().popBackStack()
        }
        binding.optionFailedClose.setOnClickListener {
            // Routing through the dispatcher makes close act like system back.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        viewModel.purchaseFailure.observe(viewLifecycleOwner,
            BindPurchaseOptionFailedAction(this)::invoke
        )

        navArgs.orderId?.let { orderId ->
            viewModel.fetchPurchaseFailure(orderId)
        }
    }
}
