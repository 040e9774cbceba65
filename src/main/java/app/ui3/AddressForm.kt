/*
 * Builds the address form as a column of FormFields that write into two remembered states: the
 * typed Address and the typed e-mail. Each field change copies the current typed address, applies
 * one setter and stores the copy. The submit button reads both states only when tapped and passes
 * them to onSubmit.
 */
package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.support2.ValidationPatterns
import app.ui.components.FormField
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address

/**
 * The address form of the address book and the guest checkout: names, street, postcode, city, the
 * phone (shown when [isPhoneRequired] or already set) and, for a guest, the e-mail ([email] not
 * null). Its fields start from [address]; the button hands [onSubmit] a copy of it (same id, so an
 * edit updates it) with the typed values, and the typed e-mail.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun AddressForm(
    address: Address?,
    email: String?,
    isPhoneRequired: Boolean,
    buttonText: String,
    loading: Boolean,
    onSubmit: (Address, String) -> Unit,
) {
    // Keyed on address, so a new address from the caller discards what was typed. With no address,
    // the form starts from an Address whose country is Switzerland.
    val typed = remember(address) { mutableStateOf(address?.copy() ?: Address(countryId = Address.Country.SWITZERLAND)) }
    // Keyed on email. A null email becomes an empty string, which onSubmit receives when the form
    // shows no e-mail field.
    val typedEmail = remember(email) { mutableStateOf(email.orEmpty()) }
    // Local helper so every address field shares the required flag, the Next IME action and the 16
    // dp gap. onChange is an extension on Address, so callers write the setter as { city = it }.
    @Composable
    fun field(label: Int, value: String?, keyboardType: KeyboardType = KeyboardType.Text, onChange: Address.(String) -> Unit) {
        // initialValue comes from the caller's address, not from typed. The setter runs on a fresh
        // copy that replaces typed.value, so neither the caller's address nor an earlier state
        // object is changed in place.
        FormField(
            TextFieldState(
                initialValue = value,
                label = stringResource(label),
                required = true,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next),
                onValueChange = { text, _ -> typed.value = typed.value.copy().apply { onChange(text) } },
            ),
        )
        Spacer(Modifier.height(16.dp))
    }
    Column(Modifier.fillMaxWidth()) {
        // Only this field is checked against EMAIL_PATTERN, and its changes go to typedEmail, not
        // the address.
        if (email != null) {
            FormField(
                TextFieldState(
                    initialValue = email,
                    label = stringResource(R.string.address_email),
                    validationRegex = ValidationPatterns.EMAIL_PATTERN,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                    onValueChange = { text, _ -> typedEmail.value = text },
                ),
            )
            Spacer(Modifier.height(16.dp))
        }
        field(R.string.address_firstname, address?.firstname) { firstname = it }
        field(R.string.address_lastname, address?.lastname) { lastname = it }
        field(R.string.address_street, address?.street) { street = it }
        // Postcode gets a number keyboard, but the value is still stored as the typed text.
        field(R.string.address_zip, address?.zip, KeyboardType.Number) { zip = it }
        field(R.string.address_city, address?.city) { city = it }
        // Reads address, not typed, so clearing the phone while typing does not hide the field. An
        // address whose phone is " " with isPhoneRequired false shows no phone field.
        if (isPhoneRequired || !address?.phone.isNullOrBlank()) {
            field(R.string.address_phone, address?.phone, KeyboardType.Phone) { phone = it }
        }
        // Level 2 (outlined) and always enabled. Loading disables it through StandardButton.
        StandardButton(
            StandardButtonState(buttonText, null, true, 2, loading = loading, onClick = { onSubmit(typed.value, typedEmail.value) }),
            Modifier.fillMaxWidth(),
        )
    }
}
