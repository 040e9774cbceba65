/*
 * When the match has group 0, shows a progress dialog and starts a lifecycle-scoped coroutine.
 * That coroutine fetches notification comments for the group 0 value and is handed the dialog.
 */
package app.deeplink

import androidx.lifecycle.lifecycleScope
import app.router.RouteMatch
import app.support2.ViewUtils
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.launch

class ProgressDialogCommand(val router: DeepLinkRouter2) : (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {

        match.group(0)?.let {

            // The box is created before the dialog because the job exists only after launch below
            // fills element. CancelPendingJobAction therefore receives the box, not the job.
            val job = ObjectRef<Job?>()
            val progress = ViewUtils.showProgressDialog(router.activity, CancelPendingJobAction(job))
            job.element = router.activity.lifecycleScope.launch {

                fetchNotificationComments(router, it, progress)
            }
        }
    }
}
