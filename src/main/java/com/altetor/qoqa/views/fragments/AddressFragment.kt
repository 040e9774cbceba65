/*
 * Shows the address form inside an XML layout whose ComposeView hosts AddressFragmentContent. Once
 * the view exists, the fragment applies window insets without top padding and sets the Compose
 * content. It then routes the checkout view model's commands to AddressEventHandler while the view
 * lives. The view model comes from activityViewModel, so other fragments of the same activity get
 * the same instance.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.models.AddressesRepository
import app.screens.AddressEventHandler
import app.screens.AddressFragmentArgs
import app.screens.AddressFragmentContent
import app.screens.BaseFragment
import app.viewmodel2.CheckoutViewModel as CheckoutVm
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.databinding.FragmentAddressBinding
import com.altetor.qoqa.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AddressFragment : BaseFragment(R.layout.fragment_address) {

    val addressService: AddressesRepository by inject()
    val args: AddressFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentAddressBinding::bind)
    private val viewModel: CheckoutVm by activityViewModel()

    init {
        trackScreen("myAccount - addresses - add", "myAccount", "account", "all")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Edge to edge
        applyInsetsAndContent(binding.root, applyTopPadding = false)

        // Set the fragment content
        binding.composeView.setContent {
            AddressFragmentContent(fragment = this@AddressFragment)
        }

        // Observing with viewLifecycleOwner rather than the fragment removes the observer when the
        // view is destroyed, so a recreated view does not add a second handler.
        viewModel.commands.observe(viewLifecycleOwner, AddressEventHandler(this))
    }

    fun isTopLevelScreen(): Boolean = false
}
