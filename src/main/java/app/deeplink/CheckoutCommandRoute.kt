/*
 * Opens checkout directly when the match carries a cart id; otherwise it loads the offer in the
 * background behind a cancellable progress dialog.
 */
package app.deeplink

import androidx.lifecycle.lifecycleScope
import app.payment.RequestMapper
import app.router.RouteMatch
import app.support2.ViewUtils
import checkout.CheckoutFragmentArgs
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class CheckoutCommandRoute(private val context: DeepLinkRouter2) : Function1<RouteMatch, Unit> {
    override fun invoke(it: RouteMatch) {
        // Group 1 holds the cart segment of the /carts/ pattern, and when it is non-null the offer
        // lookup is skipped entirely.
        val cartId = it.getGroup(1)
        if (cartId != null) {
            val args = CheckoutFragmentArgs(null, cartId, null, null, false, false).toBundle()
            RequestMapper.navigate(
                context.activity.navController,
                R.id.checkoutFragment,
                args,
            )
            return
        }
        val offerId = it.getGroup(0) ?: return
        // The holder exists before the job so the dialog's cancel action can reach the job
        // launched afterwards; cancelling before the assignment does nothing.
        val jobHolder = Ref.ObjectRef<Job?>()
        val progressDialog =
            ViewUtils.showProgressDialog(
                context.activity,
                CancelCheckoutJobAction(jobHolder),
            )
        jobHolder.element =
            context.activity.lifecycleScope.launch {
                offerLinkCoroutine(context, offerId, progressDialog)
            }
    }
}
