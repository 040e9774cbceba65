/*
 * Draws a scrollable address screen from the fragment's view model: a pending dialog, the address
 * list, a gap and an add-address button. The dialog state and the address list are both LiveData
 * read with observeAsState, so each new value recomposes this screen. Every callback is a lambda
 * object built around the same fragment.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.offer3.ActionButton
import app.offer3.ActionButtonState
import ch.alpsoft.qoqa.ui.R
import app.ui.components.ShowDialog
import app.posts.AddressList
import app.posts.AddressesListState

@Composable
fun AddressListContent(fragment: AddressListFragment) {
            val stack = fragment.viewModel.dialogState.observeAsState().value
            // content() returns a function, not a dialog state, and that function is called below
            // only when it is not null.
            val function2 = if (stack != null)
                // Only the top entry is used. A null stack shows nothing.
                stack.content()
            else
                null

            // Pending dialog, if the view model published one
            if (function2 != null) {
                ShowDialog(function2())
            }
            val addresses = fragment.viewModel.addresses.observeAsState()

            // verticalScroll comes before padding, so the 16 dp sides and the 40 dp top and bottom
            // sit inside the scrolled content and move with it.
            val modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp, 40.dp, 16.dp, 40.dp)

            Column(modifier) {
            // selectedAddressId is always null here, so no address is shown as preselected.
            val addressesListState = AddressesListState(
                addresses = addresses.value,
                selectedAddressId = null,
                onSelect = AddressNavigationLambda(fragment),
                onDismiss = AddressSelectedLambda(fragment),
                onAction = AddressDetailNavigationLambda(fragment)
            )

            AddressList(addressesListState)

            // isNullOrEmpty also covers null, the value before the LiveData first emits, which
            // gives the 6 dp gap; one or more addresses give 12 dp.
            if (addresses.value.isNullOrEmpty()) {
                Spacer(Modifier.height(6.dp))
            } else {
                Spacer(Modifier.height(12.dp))
            }

            ActionButton(ActionButtonState(title = stringResource(
                R.string.address_add
            ), null, false), onClick = OpenAddressFragmentLambda(fragment))

            }
}
