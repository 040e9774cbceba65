package app.callback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView client for the Vimeo player page.
 *
 * Triggers `initVimeoPlayer()` once the page has loaded and forwards every
 * navigation to the Vimeo app.
 */
class VimeoWebViewClient(
    private val host: WebView
) : WebViewClient() {

    /**
     * Runs after every finished load, reloads included, so initVimeoPlayer may run more than once.
     */
    override fun onPageFinished(view: WebView, url: String) {
        view.evaluateJavascript("javascript:initVimeoPlayer()", StringValueCallback())
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            setPackage(VIMEO_APP_PACKAGE)
        }
        try {
            host.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The Vimeo app is not installed; the link is not opened.
        }
        // Returning true means the WebView never navigates on its own; every link opens in the
        // Vimeo app instead.
        return true
    }

    private companion object {
        const val VIMEO_APP_PACKAGE = "com.vimeo.android.videoapp"
    }
}
