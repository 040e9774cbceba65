/*
 * Builds the address list screen as a StateCard whose toolbar has the localized my-addresses title
 * and a fragment-bound action, and whose body is the fragment's address list content.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.alpsoft.qoqa.ui.R
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard

@Composable
fun AddressListScreen(fragment: AddressListFragment) {
            val title = stringResource(R.string.title_my_addresses)
            val toolbarAction = AddressListToolbarAction(fragment)
            StateCard(QaraqToolbarState(title, null, false, null, null, action = toolbarAction)) { AddressListContent(fragment) }
}
