/*
 * Creates the address form's submit callback: each call launches the fragment's save in the given
 * scope with the saving flag and error state, returning null immediately; the string argument is
 * ignored.
 */
package app.screens

import androidx.compose.runtime.MutableState
import app.components.ErrorMessageEvent
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.AddressFragment
import kotlinx.coroutines.launch

/**
 * Form submit handler for address saving.
 */
fun AddressSubmitHandler(
    scope: kotlinx.coroutines.CoroutineScope,
    addressFragment: AddressFragment,
    isSaving: MutableState<Boolean>,
    errorState: MutableState<ErrorMessageEvent>
): (Address, String) -> Any? = { address, _ ->
    scope.launch {
        addressFragment.saveAddress(address, isSaving, errorState)
    }
    null
}
