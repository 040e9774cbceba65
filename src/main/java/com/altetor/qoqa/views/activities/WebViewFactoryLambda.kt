/*
 * Creates the screen's WebView, which fills its parent and uses the app's user agent, JavaScript
 * and zoom controls. It also gets the post-link client, the file-chooser client and a download
 * listener.
 */
package com.altetor.qoqa.views.activities

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import app.base.WebDownloadListener
import utils.defaultUserAgent
import kotlin.jvm.internal.Lambda

internal class WebViewFactoryLambda(
    private val activity: WebViewActivity
) : Lambda<WebView>(1), (Context) -> WebView {
    override operator fun invoke(context: Context): WebView {
        val webView = WebView(context)
        // -1 is MATCH_PARENT for both width and height.
        webView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        webView.settings.userAgentString = defaultUserAgent
        webView.settings.javaScriptEnabled = true
        webView.settings.builtInZoomControls = true
        webView.webViewClient = PostLinkWebViewClient(webView, activity)
        webView.setWebChromeClient(FileChooserChromeClient(activity))
        webView.setDownloadListener(WebDownloadListener(context, activity))
        val urlString = webView.url
        webView.loadUrl(urlString ?: "")
        return webView
    }
}
