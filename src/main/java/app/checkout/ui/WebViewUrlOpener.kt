/*
 * Function object that opens a URL in WebViewActivity, started from the wrapped activity with an
 * intent built from its application context.
 */
package app.checkout.ui

import androidx.fragment.app.FragmentActivity
import com.altetor.qoqa.views.activities.WebViewActivity

internal class WebViewUrlOpener(val activity: FragmentActivity) : (String) -> Unit {

    override fun invoke(url: String) {
        activity.startActivity(WebViewActivity.IntentBuilder.createIntent(activity.applicationContext, url, null))
    }
}
