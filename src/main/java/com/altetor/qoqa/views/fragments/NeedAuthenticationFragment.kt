/*
 * Drives a phone verification form through PhoneValidationViewModel. onViewCreated wires the close
 * button, watchers on the phone and code fields, and the validate, edit and resend buttons to view
 * model calls. State changes reach NeedAuthenticationStateLambda through an observer tied to the
 * view's lifecycle, and a ComposeView added to the root shows the dialogs the view model emits.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import app.ui.components.ShowDialog
import colors.QoqaTheme
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.viewmodel2.PhoneValidationViewModel
import app.screens.AuthenticationTextWatcher
import app.screens.BaseFragment
import app.screens.NeedAuthenticationStateLambda
import app.screens.NeedAuthenticationTextWatcher
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.databinding.FragmentNeedAuthenticationBinding
import com.altetor.qoqa.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class NeedAuthenticationFragment : BaseFragment(R.layout.fragment_need_authentication) {
    /**
     * Provided by Koin and scoped to this fragment, so it survives the view being destroyed and
     * rebuilt.
     */
    val viewModel by viewModel<PhoneValidationViewModel>()
    /**
     * Bound lazily to the view inflated from fragment_need_authentication, so it is only usable
     * while that view exists.
     */
    private val binding by viewBinding(FragmentNeedAuthenticationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.root)
        binding.closeButton.setOnClickListener { findNavController().navigateUp() }
        binding.accountEditPhoneInputPhone.addTextChangedListener(AuthenticationTextWatcher(this))
        binding.accountEditPhoneInputCode.addTextChangedListener(NeedAuthenticationTextWatcher(this))

        binding.accountEditPhoneButtonValidate.setOnClickListener { viewModel.validateCode(null) }
        binding.accountEditPhoneButtonEdit.setOnClickListener { viewModel.editPhoneNumber() }
        binding.accountEditPhoneButtonResend.setOnClickListener { viewModel.sendSms(requireContext()) }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // lambda never touches stale views.
        viewModel.state.observe(viewLifecycleOwner, Observer(NeedAuthenticationStateLambda(view, this)))

        // The view model's dialogs (the server's error for a refused number or code) show over the form, top of the stack
        // first; their buttons pop it.
        binding.root.addView(ComposeView(requireContext()).apply {
            // Nothing is drawn while dialogContent has no value or its content() returns null.
            setContent { QoqaTheme { viewModel.dialogContent.observeAsState().value?.content()?.let { ShowDialog(it()) } } }
        })
    }
}
