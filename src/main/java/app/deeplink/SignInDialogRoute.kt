/*
 * Switches to tab 1, then waits on the activity-scoped SushiTrainViewModel behind a progress
 * dialog and hands its updates to SushiTrainObserver.
 */
package app.deeplink

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.router.RouteMatch
import app.sushi.SushiTrain
import app.sushi.SushiTrainViewModel
import app.deeplink.SushiTrainObserver
import app.support2.ViewUtils
import kotlin.jvm.internal.Ref

class SignInDialogRoute(private val context: DeepLinkRouter2) : Function1<RouteMatch, Unit> {
    override fun invoke(result: RouteMatch) {
        val activity = context.activity
        activity.selectTab(1, false)
        // A ViewModelProvider keyed on the activity returns the same instance for every caller
        // within that activity.
        val viewModel =
            ViewModelProvider(activity).get(
                SushiTrainViewModel::class.java,
            )
        val pendingDialog = Ref.ObjectRef<Observer<SushiTrain>?>()
        val progressDialog =
            ViewUtils.showProgressDialog(activity, DismissDialogAction(pendingDialog, viewModel))
        val firstEvent = Ref.BooleanRef()
        val trainObserver = SushiTrainObserver(firstEvent, progressDialog, context, pendingDialog, viewModel)
        // Storing the observer before observing lets the dialog's dismiss action detach it;
        // dismissing earlier finds an empty holder and removes nothing.
        pendingDialog.element = trainObserver
        viewModel.viewModel.observe(context.activity, trainObserver)
    }
}
