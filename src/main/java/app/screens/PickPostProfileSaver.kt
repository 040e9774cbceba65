package app.screens

import app.viewmodels.SubmitPickPostAddress

import ch.altetor.api.json.Address

import com.altetor.qoqa.views.fragments.PickPostProfileFragment

import java.util.Locale

/**
 * The field values are read once, when the save is invoked, so the latest typed text is used.
 */
class PickPostProfileSaver(
    val fragment: PickPostProfileFragment,
    val firstNameState: androidx.compose.runtime.MutableState<String>,
    val lastNameState: androidx.compose.runtime.MutableState<String>,
    val serviceNumberState: androidx.compose.runtime.MutableState<String>,
    val phoneState: androidx.compose.runtime.MutableState<String>
) : Function0<Unit>
{
    override fun invoke() {
        val firstName = firstNameState.getValue()
        val lastName = lastNameState.getValue()
        val serviceNumber = serviceNumberState.getValue()
        val phone = phoneState.getValue()

        val p = fragment.getArgs().pickPostPoint
        val address = Address()
            .apply {
                // A null service leaves the service unset. A non-null value whose uppercase form
                // matches no constant makes valueOf throw.
                service = p.service?.uppercase(Locale.getDefault())?.let { Address.Service.valueOf(it) }
                // The alias keeps the original casing of the service.
                alias = p.service
                firstname = firstName
                lastname = lastName
                serviceClientNumber = serviceNumber?.let { androidx.activity.o_2.A(it) }
                setPhone(phone?.let { androidx.activity.o_2.A(it) })
                street = p.del_street
                zip = p.del_zip
                city = p.del_city
                // The country is always set to Switzerland.
                countryId = Address.Country.SWITZERLAND
            }

        // With a cart, the loading flag is set before the view model submits the address. Without
        // one, a coroutine tied to the fragment handles it.
        if (fragment.getArgs().cart != null) {
            val viewModel = fragment.getViewModel()
            val cart = fragment.getArgs().cart
            val shopId = fragment.getArgs().fk_shop_id
            viewModel.isLoading.value = true
            dw.f_2.d(ah.q2_2.Q(viewModel), null, 0,
                SubmitPickPostAddress(viewModel, address, cart, shopId, false, null), 3)
        } else {
            ck.u_2.m(fragment).e(PickPostOrderCoroutine(fragment, address, null))
        }
    }
}
