/*
 * Shows a pick-post profile screen made of two Compose views. The first view only gets insets
 * through applyInsetsAndContent, while the second renders PickPostProfileContent3 with the cart
 * expiry taken from the navigation arguments. Commands from ErrorDialogViewModel go to
 * PickPostProfileEventHandler, which receives this fragment.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.binding.FragmentPickpostProfileBinding
import app.models.AddressesRepository
import app.models.OrderModel
import app.screens.BaseFragment
import app.screens.PickPostProfileContent3
import app.screens.PickPostProfileEventHandler
import app.screens.PickPostProfileFragmentArgs
import ch.alpsoft.qoqa.ui.R
import app.viewmodel2.ErrorDialogViewModel
import com.altetor.qoqa.utils.viewBinding
import org.joda.time.DateTime
import org.koin.android.ext.android.inject

class PickPostProfileFragment : BaseFragment(R.layout.fragment_pickpost_profile) {
	internal val args: PickPostProfileFragmentArgs by navArgs()
	internal val viewModel by viewModels<ErrorDialogViewModel>()
	private val binding by viewBinding(FragmentPickpostProfileBinding::bind)
	internal val accountService by inject<AddressesRepository>()
	internal val sessionService by inject<OrderModel>()
	/**
	 * Without a cartId argument the screen is treated as fullscreen; passing a cart id turns that
	 * off.
	 */
	override val isFullscreen: Boolean get() = args.cartId == null
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		applyInsetsAndContent(binding.firstComposeView, false)
		// Any parse failure of the expiry argument yields null instead of crashing view creation.
		val cartExpiryDate = try { DateTime.parse(args.cartExpireAt) } catch (_: Exception) { null }
		binding.secondComposeView.setContent {
			PickPostProfileContent3(cartExpiryDate, this@PickPostProfileFragment)()
		}
		// Tied to viewLifecycleOwner, so commands stop being handled once the view is destroyed.
		viewModel.commands.observe(viewLifecycleOwner, Observer(PickPostProfileEventHandler(this)))
	}
}
