package checkout

import app.interop.q2_2
import ch.altetor.api.json_api.User
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import kotlin.jvm.internal.Ref
import app.support2.CoroutineErrorHandler
import app.viewmodel2.UserStateChangedJob

class CheckoutUserHandler(
    val fragment: CheckoutFragment,
) : (User?) -> Unit {
    override fun invoke(user: User?) {
        val viewModel = fragment.checkoutViewModel
        // offerId is read from navArgs on each call, and every user value, null included, starts a
        // new UserStateChangedJob.
        val offerId = fragment.navArgs.offerId
        val result = Ref.ObjectRef<Any?>()
        dw.f_2.d(q2_2.Q(viewModel), CoroutineErrorHandler(), 0, UserStateChangedJob(viewModel, offerId, null, result), 2)
    }
}
