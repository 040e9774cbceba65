/*
 * Saves the pick-post contact form by turning the four form states and the point from the fragment
 * args into an Address. When cartId is present, the address goes to CreatePickPostAddressJob in
 * the view model's scope. Otherwise it is passed to PickPostOrderCoroutine in the fragment's
 * lifecycle scope.
 */
package app.screens

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.viewmodel2.CreatePickPostAddressJob
import kotlinx.coroutines.launch

import ch.altetor.api.json.Address

import com.altetor.qoqa.views.fragments.PickPostProfileFragment

import java.util.Locale

class PickPostProfileSaver(
    val fragment: PickPostProfileFragment,
    val firstNameState: androidx.compose.runtime.MutableState<String>,
    val lastNameState: androidx.compose.runtime.MutableState<String>,
    val serviceNumberState: androidx.compose.runtime.MutableState<String?>,
    val phoneState: androidx.compose.runtime.MutableState<String>
) : Function0<Unit>
{
    override fun invoke() {
        val firstName = firstNameState.value
        val lastName = lastNameState.value
        val serviceNumber = serviceNumberState.value
        val phone = phoneState.value

        val p = fragment.args.pickPostPoint
        val address = Address()
            .apply {
                // The service is upper-cased and matched to an Address.Service constant. A null
                // service stays null, and a name with no matching constant makes valueOf throw
                // IllegalArgumentException.
                service = p.service?.uppercase(Locale.getDefault())?.let { Address.Service.valueOf(it) }
                alias = p.service
                firstname = firstName
                lastname = lastName
                // A blank entry such as "  " is stored as null.
                serviceClientNumber = serviceNumber?.let { it.ifBlank { null } }
                this.phone = phone?.let { it.ifBlank { null } }
                street = p.del_street
                zip = p.del_zip
                city = p.del_city
                countryId = Address.Country.SWITZERLAND
            }

        if (fragment.args.cartId != null) {
            val viewModel = fragment.viewModel
            val cart = fragment.args.cartId
            val shopId = fragment.args.websiteIdentifier
            viewModel.isLoading.value = true
            // The !! relies on the cartId check above, and a null websiteIdentifier is passed as
            // an empty string.
            viewModel.viewModelScope.launch { CreatePickPostAddressJob(viewModel, address, cart!!, shopId ?: "", false).run() }
        } else {
            // launchWhenStarted holds the block until the fragment's lifecycle reaches at least
            // STARTED.
            fragment.lifecycleScope.launchWhenStarted { PickPostOrderCoroutine(fragment, address).run() }
        }
    }
}
