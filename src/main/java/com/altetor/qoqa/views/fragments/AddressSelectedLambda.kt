/*
 * Address callback that does not navigate: it passes the address to the fragment's view model
 * through showDeleteDialog.
 */
package com.altetor.qoqa.views.fragments

import ch.altetor.api.json.Address
import app.viewmodel2.AddressViewModel
import kotlin.jvm.internal.Lambda

class AddressSelectedLambda(private val fragment: AddressListFragment) : Lambda<Unit>(1), (Address) -> Unit {
    override fun invoke(address: Address) {
        val viewModel = fragment.viewModel
        viewModel.showDeleteDialog(address)
    }
}
