/*
 * Shows the checkout address picker as Compose content inside a view-based fragment. onViewCreated
 * starts tracking, launches the address load coroutine, parses the optional cart end time and
 * installs the Compose scaffold. It then routes commands from the address and checkout view models
 * to handler objects built around this fragment. The composable reads addresses and checkout state
 * as observed LiveData. It marks the cart's current address of the requested type as selected.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.posts.AddressList
import app.posts.AddressesListState
import app.offer3.ActionButton
import app.offer3.ActionButtonState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import com.altetor.qoqa.databinding.FragmentCheckoutAddressListBinding
import com.altetor.qoqa.utils.viewBinding
import app.models.AddressesRepository
import app.models.OrderModel
import app.models.WebsitesRepository
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import screens.AddAddressClickHandler
import app.screens.BaseFragment
import app.screens.CheckoutAddressAnalyticsTask
import app.screens.CheckoutAddressSelectAction
import app.screens.CheckoutAddressSelectHandler
import app.screens.CheckoutAddressSelected
import app.screens.CheckoutAddressesFragmentArgs
import app.screens.checkoutAddressesLoadCoroutine
import app.screens.CheckoutAddressesResultHandler
import screens.CheckoutAddressesScaffold
import app.screens.CheckoutStateAction
import app.viewmodel2.AddressViewModel
import checkout2.CheckoutViewModel
import app.models.AppPreferences
import colors.QaraqTheme
import org.koin.android.ext.android.get

class CheckoutAddressesFragment : BaseFragment(R.layout.fragment_checkout_address_list) {
    val addressesRepository: AddressesRepository by inject()
    val websitesService by inject<WebsitesRepository>()
    val orderModel: OrderModel by inject()
    /**
     * Scoped to the activity, so this checkout state is shared with other fragments of the same
     * activity, while addressesViewModel is scoped to this fragment alone.
     */
    val checkoutViewModel: CheckoutViewModel by activityViewModel()
    internal val addressesViewModel: AddressViewModel by viewModels()
    internal val navArgs: CheckoutAddressesFragmentArgs by navArgs()
    private val binding: FragmentCheckoutAddressListBinding by viewBinding(FragmentCheckoutAddressListBinding::bind)

    /**
     * Fullscreen only when no cartId argument was passed.
     */
    override val isFullscreen: Boolean get() = navArgs.cartId == null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.compose, false)

        // Without an orderId the analytics task waits until the lifecycle is started; with one,
        // the screen is tracked at once under a name that embeds the order id.
        if (navArgs.orderId == null) {
            lifecycleScope.launchWhenStarted(CheckoutAddressAnalyticsTask(this@CheckoutAddressesFragment))
        } else {
            trackScreen(
                "myAccount - orders - ${navArgs.orderId} - address modification",
                "myAccount",
                "account",
                "all"
            )
        }

        // launchWhenStarted suspends the load while the lifecycle is below STARTED.
        lifecycleScope.launchWhenStarted { checkoutAddressesLoadCoroutine() }

        // Both a missing argument and an unparseable string give null, so a malformed value such
        // as "abc" hides the end time instead of crashing the screen.
        val cartEndAt = try {
            navArgs.cartEndAt?.let(DateTime::parse)
        } catch (exc: Exception) {
            null
        }

        // The theme label is read through Koin once, when the content is first set.
        binding.compose.setContent { QaraqTheme(get<AppPreferences>().themePreference.label) {
            CheckoutAddressesScaffold(cartEndAt = cartEndAt) {
                CheckoutAddressesContent()
            }
        } }

        val addressCommandHandler = CheckoutStateAction(this)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // handlers never touch a dead binding.
        addressesViewModel.commands.observe(viewLifecycleOwner) { addressCommandHandler(it) }
        val checkoutCommandHandler = CheckoutAddressesResultHandler(this@CheckoutAddressesFragment)
        checkoutViewModel.commands.observe(viewLifecycleOwner) { checkoutCommandHandler(it) }
    }

    @Composable
    fun CheckoutAddressesContent() {
        val addresses by addressesViewModel.addresses.observeAsState()
        val checkoutState by checkoutViewModel.stateLiveData.observeAsState()
        // The address already set on the cart for this type is shown as selected
        val selectedId = when (navArgs.type) {
            // The when has no else branch, so these two cases cover every Address.Type; before
            // checkout state arrives, selectedId is null and no row is marked.
            Address.Type.SHIPPING -> checkoutState?.cart?.shippingAddress?.id
            Address.Type.BILLING -> checkoutState?.cart?.billingAddress?.id
        }

        AddressList(
            AddressesListState(
                addresses,
                selectedId,
                CheckoutAddressSelectHandler(this@CheckoutAddressesFragment),
                CheckoutAddressSelectAction(this@CheckoutAddressesFragment),
                CheckoutAddressSelected(
                    this@CheckoutAddressesFragment
                )
            )
        )

        // Fixed 16dp gap between the list and the add button.
        Spacer(Modifier.height(16.dp))

        ActionButton(
            ActionButtonState(
                stringResource(R.string.address_add),
                null,
                false
            ),
            onClick = AddAddressClickHandler(this@CheckoutAddressesFragment)
        )
    }
}
