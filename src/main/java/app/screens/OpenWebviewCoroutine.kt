package app.screens

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.WebViewActivity
import com.altetor.qoqa.views.fragments.OtherFragment

private suspend fun OtherFragment.openInWebview(path: String, title: String) {
    try {
        // Nothing opens when the "wwwqoqach" website is not found.
        rewardsRepository.findWebsite("wwwqoqach")?.apply {
            if (!d0_3) {
                startActivity(WebViewActivity.IntentBuilder.createIntent(s(), "https://$domain/${sessionManager.value.currentLanguage}/$path?no_layout=1", title))
                activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
        }
    } catch (e: Exception) {
        // Failures are handed on here and not rethrown.
        xy.a_2.a.d(e)
    }
}
