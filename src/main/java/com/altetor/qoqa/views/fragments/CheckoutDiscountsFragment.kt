package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.models.WebsitesRepository
import app.screens.BaseFragment
import app.screens.CheckoutDiscountsComposable
import app.screens.CheckoutDiscountsEventHandler
import app.screens.CheckoutDiscountsFragmentArgs
import app.screens.CheckoutDiscountsLoader
import app.viewmodel2.CheckoutDiscountsViewModel
import checkout2.CheckoutViewModel
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Lets the user pick the discounts (promotions, vouchers) of the cart in checkout; opened from the
 * checkout's discount section with the cart id, its end time and which discounts it may use.
 */
class CheckoutDiscountsFragment : BaseFragment() {

    val args: CheckoutDiscountsFragmentArgs by navArgs()

    val discountsViewModel: CheckoutDiscountsViewModel by viewModels()

    /** The checkout, shared with the activity: it holds the discounts selected for the cart. */
    val selectionViewModel: CheckoutViewModel by activityViewModel()

    val userSession: Lazy<WebsitesRepository> = inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        // The cart's end time; joda reads a null cartEndAt as now.
        val time = DateTime(args.cartEndAt)
        view.setContent {
            applyInsetsAndContent(view)
            CheckoutDiscountsComposable(time, this@CheckoutDiscountsFragment)()
        }
        lifecycleScope.launch { CheckoutDiscountsLoader.load(this@CheckoutDiscountsFragment) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A linked discount navigates back through the view model's commands.
        discountsViewModel.commands.observe(viewLifecycleOwner, Observer(CheckoutDiscountsEventHandler(this)))
    }
}
