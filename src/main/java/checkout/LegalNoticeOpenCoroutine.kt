/*
 * Looks up a website by a fixed identifier and, if found, opens its legal notices page for the
 * given language in WebViewActivity, with a slide transition. Nothing opens when the lookup
 * returns null. Any exception is logged through Timber and swallowed.
 */
package checkout

import android.app.Activity
import androidx.core.content.ContextCompat
import app.models.WebsitesRepository
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.WebViewActivity

suspend fun LegalNoticeOpenCoroutine(
    websitesRepository: WebsitesRepository,
    activity: Activity,
    language: String,
    title: String
) {
    try {
        websitesRepository.findWebsite("wwwqoqach")?.let { website ->
            val intent = WebViewActivity.IntentBuilder.createIntent(
                activity,
                "https://${website.domain}/$language/legal_notices?no_layout=1", title
            )
            ContextCompat.startActivity(activity, intent, null)
            activity.overridePendingTransition(
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        }
    } catch (e: Exception) {
        timber.log.Timber.e(e)
    }
}
