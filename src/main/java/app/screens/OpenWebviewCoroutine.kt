/*
 * A suspend function object that calls openInWebview on the fragment. That call finds the site
 * registered as "wwwqoqach" and opens one of its pages in WebViewActivity with a slide-in
 * transition.
 */
package app.screens

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.WebViewActivity
import com.altetor.qoqa.views.fragments.OtherFragment
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** The coroutine OtherFragment.openWebview starts once the fragment is started. */
class OpenWebviewCoroutine(
    private val fragment: OtherFragment,
    private val title: String?,
    private val path: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.openInWebview(path, title)
}

private suspend fun OtherFragment.openInWebview(path: String?, title: String?) {
    try {
        // If findWebsite returns null, nothing is opened.
        sharedProductService.findWebsite("wwwqoqach")?.apply {
            if (!isDetached) {
                startActivity(WebViewActivity.IntentBuilder.createIntent(requireContext(), "https://$domain/${sharedPrefs.currentLanguage}/$path?no_layout=1", title))
                activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
        }
    } catch (e: Exception) {
        // Any exception from the lookup or the activity start is logged and not rethrown.
        Timber.e(e)
    }
}
