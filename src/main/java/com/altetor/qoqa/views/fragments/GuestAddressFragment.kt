/*
 * Drives the guest address steps of checkout. It passes the expiry date from the navigation
 * arguments to the Compose content and shows a blocking spinner while the address view model
 * loads. After a shipping address succeeds it re-initializes for billing and navigates on. After a
 * billing address succeeds it resumes the activity-scoped checkout and goes back when told to.
 * User changes go to GuestAddressUserHandler, and checkout option errors also pop back.
 */
package com.altetor.qoqa.views.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.models.UserModel
import app.screens.BaseFragment
import app.screens.GuestAddressFragmentArgs
import app.screens.GuestAddressFragmentContent
import app.screens.GuestAddressUserHandler
import ch.altetor.api.json_api.User
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address.Type as AddressType
import app.viewmodel2.AddressViewModel
import app.viewmodel2.CheckoutViewModel
import com.altetor.qoqa.databinding.FragmentGuestAddressBinding
import com.altetor.qoqa.utils.viewBinding
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuestAddressFragment : BaseFragment(R.layout.fragment_guest_address) {

    private val userViewModel: UserModel by inject()

    /**
     * This holds the single spinner dialog currently shown, if any. It is replaced on every
     * loading change and cleared in onDestroyView.
     */
    private var dialog: Dialog? = null

    /**
     * Despite its name, this holds the navigation arguments, not a view model.
     */
    val guestViewModel: GuestAddressFragmentArgs by navArgs()

    val addressViewModel: AddressViewModel by viewModels()
    /**
     * The view model is scoped to the activity, so this fragment shares checkout state with the
     * other checkout screens.
     */
    val checkoutViewModel: CheckoutViewModel by viewModel(ownerProducer = { requireActivity() })

    private val binding by viewBinding(FragmentGuestAddressBinding::bind)

    override val isFullscreen = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.root, fullWidth = false)

        // The result is null when expiredAt is absent or fails to parse; for example, "abc" throws
        // inside DateTime.parse and gives null.
        val expirationDate = guestViewModel.expiredAt?.let { dateString ->
            try {
                DateTime.parse(dateString)
            } catch (e: Exception) {
                null
            }
        }

        binding.composeView.setContent {
            GuestAddressFragmentContent(expirationDate, this@GuestAddressFragment)
        }

        // Every user emission is passed to GuestAddressUserHandler through guestAddress.
        userViewModel.userLiveData.observe(viewLifecycleOwner) { it.guestAddress() }

        addressViewModel.isLoading.observe(viewLifecycleOwner) {
            // The previous dialog is always dismissed first, so two true emissions in a row leave
            // one spinner, not two stacked ones.
            dialog?.dismiss()
            dialog = if (it) {
                // The spinner layout is inflated against the parent for its layout params but not
                // attached, because the dialog owns the view; it cannot be cancelled, which blocks
                // interaction until loading ends.
                AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog)
                    .setView(layoutInflater.inflate(R.layout.dialog_loading_spinner, requireView().parent as ViewGroup, false))
                    .setCancelable(false)
                    .show()
            } else {
                null
            }
        }

        addressViewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is AddressViewModel.State.Loading -> {

                }
                is AddressViewModel.State.Success -> {
                    if (it.addressType == AddressType.SHIPPING) {
                        // The view model is re-initialized for the billing type before navigating
                        // to the billing step.
                        addressViewModel.initialize(AddressType.BILLING)
                        findNavController().navigate(
                            GuestAddressFragmentDirections.actionGuestCreateAddressToGuestCreateBillingAddress()
                        )
                    }
                    if (it.addressType == AddressType.BILLING) {
                        // resume() returns a LiveData of booleans, and only true triggers a back
                        // press; each billing success registers another observer.
                        checkoutViewModel.resume().observe(
                            viewLifecycleOwner,
                            Observer { navigate ->
                                requireActivity().apply {
                                    if (navigate) onBackPressedDispatcher.onBackPressed()
                                }
                            },
                        )
                    }
                }
            }
        }

        checkoutViewModel.optionErrorEvents.observe(viewLifecycleOwner) {
            // Any option error event leaves the screen, whatever its content.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroyView() {
        // The spinner is dismissed with the view so no dialog outlives it, and the reference is
        // cleared before super runs.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    /** A user signed in meanwhile leaves the guest address steps ([GuestAddressUserHandler]). */
    private fun User?.guestAddress() = GuestAddressUserHandler(this@GuestAddressFragment)(this)
}
