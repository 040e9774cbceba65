/*
 * Update callback for the embedded WebView that loads the activity's url each time it runs.
 */
package com.altetor.qoqa.views.activities

import android.webkit.WebView
import kotlin.jvm.internal.Lambda

internal class LoadUrlLambda(
    private val activity: WebViewActivity
) : Lambda<Unit>(1), (WebView) -> Unit {
    override operator fun invoke(webView: WebView) {
        webView.loadUrl(activity.url)
    }
}
