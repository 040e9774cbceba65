/*
 * Each user change launches userStateChangedJob on the checkout view model's scope, under a
 * CoroutineErrorHandler. It passes the fragment's offerId, a null third argument and a fresh
 * result holder.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ch.altetor.api.json_api.User
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import kotlin.jvm.internal.Ref
import app.support2.CoroutineErrorHandler
import app.viewmodel2.userStateChangedJob

class CheckoutUserHandler(
    val fragment: CheckoutFragment,
) : (User?) -> Unit {
    override fun invoke(user: User?) {
        val viewModel = fragment.checkoutViewModel
        val offerId = fragment.navArgs.offerId
        // A new holder is made on every call, and this code does not read it afterwards.
        val result = Ref.ObjectRef<ch.altetor.api.json.Cart?>()
        viewModel.viewModelScope.launch(CoroutineErrorHandler()) { userStateChangedJob(viewModel, offerId, null, result) }
    }
}
