/*
 * Watches the web view's navigation. A 404 on the main page, with no history to go back to, closes
 * the activity. Links whose path contains /posts/ are opened as VIEW intents for this app's
 * package instead of loading in place. Both shouldOverrideUrlLoading overloads pass through
 * handlePostUrl, whose result decides whether the WebView skips the load.
 */
package com.altetor.qoqa.views.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger2
import java.util.regex.Pattern

internal class PostLinkWebViewClient(
    private val webView: WebView,
    private val activity: WebViewActivity
) : WebViewClient() {
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // The screen closes only when there is no earlier page to go back to.
        if (errorCode == 404 && !webView.canGoBack()) {
            Logger2.info("404 => Close WebView: $description")
            activity.finish()
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        if (errorResponse != null) {
            if (errorResponse.statusCode == 404) {
                if (request != null) {
                    // Only a main frame 404 counts, so a missing image or script does not close
                    // the screen.
                    if (request.isForMainFrame && !webView.canGoBack()) {
                        Logger2.info("404 => Close WebView: ${request.url}")
                        activity.finish()
                    }
                }
            }
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String?): Boolean {
        val postUrlResult = handlePostUrl(url ?: "")
        // Returning true tells the WebView the link was handled and must not be loaded here.
        if (postUrlResult) {
            return true
        }
        return super.shouldOverrideUrlLoading(webView, url)
    }

    override fun shouldOverrideUrlLoading(
        webView: WebView,
        request: WebResourceRequest?
    ): Boolean {
        val requestUrl = request?.url?.toString() ?: ""
        val postUrlResult = handlePostUrl(requestUrl)
        if (postUrlResult) {
            return true
        }
        return super.shouldOverrideUrlLoading(webView, request)
    }

    // Post links are handed to the app itself instead of being loaded in this web view.
    private fun handlePostUrl(url: String): Boolean {
        val regex = Pattern.compile("/posts/(.+)$")
        val matcher = regex.matcher(url)
        val matchFound = matcher.find(0)
        val postId = if (!matchFound) {
            null
        } else {
            matcher.toMatchResult().group(1)
        }
        if (postId != null) {
            val uri = Uri.parse(url)
            val positionIntent = Intent("android.intent.action.VIEW", uri).apply {
                `package` = activity.packageName
            }
            try {
                activity.startActivity(positionIntent)
            } catch (e: ActivityNotFoundException) {
                Logger2.info("No activity for post link: $url")
                return false
            }
            // After the post is handed off, the web view screen closes.
            activity.finish()
        }
        // A matched link that opened its post is consumed. When no activity accepts the intent,
        // the early false lets the WebView load the link itself.
        return matchFound
    }
}
