package app.deeplink

import androidx.lifecycle.lifecycleScope
import app.router.RouteMatch
import app.support2.ViewUtils
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * Shows a loading dialog and starts a coroutine for the matched ID.
 */
class ShowLoadingDialogRoute(private val host: DeepLinkHost) : (RouteMatch) -> Unit {
    override fun invoke(match: RouteMatch) {
        val articleId = match.group(0)
        val context = host.activity

        // Without a captured ID, no dialog is shown and no work is launched.
        if (articleId != null) {
            // The dialog's cancel action reads the job, which is only set once launched.
            val job = Ref.ObjectRef<Job?>()
            val loadingDialog = ViewUtils.showLoadingDialog(context, CancelJobAction(job))
            // launchWhenStarted holds the work until the activity is at least started.
            job.element = context.lifecycleScope.launchWhenStarted { PostCommentsCoroutine(host, articleId, loadingDialog).run() }
        }
    }
}
