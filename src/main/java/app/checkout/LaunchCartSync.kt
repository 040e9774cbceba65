/*
 * Starts the model's syncController, then launches CartSyncTask for the model through dw.f_2.d,
 * using the scope from q2_2.Q and a CoroutineErrorHandler.
 */
package app.checkout

import app.interop.q2_2
import app.support2.CoroutineErrorHandler
import app.support2.ViewUtils
import app.viewmodels.CartSyncTask
import app.viewmodel2.NotificationSettingsViewModel
import kotlin.jvm.internal.Lambda

class LaunchCartSync(private val viewModel: NotificationSettingsViewModel) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val model = this.viewModel
        model.syncController.start()
        val scope = q2_2.Q(model)
        ViewUtils.shared
        dw.f_2.d(scope, CoroutineErrorHandler(), 0, CartSyncTask(model, null), 2)
    }
}
