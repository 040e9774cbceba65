/*
 * Lets web pages open a file picker. The page's callback is kept on the activity, and the intent
 * built from the chooser parameters is started for a result under request code 1.
 */
package com.altetor.qoqa.views.activities

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class FileChooserChromeClient(
    private val activity: WebViewActivity
) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        activity.fileChooserCallback = filePathCallback
        try {
            val fileChooserIntent = fileChooserParams?.createIntent()
            if (fileChooserIntent != null) {
                activity.startActivityForResult(fileChooserIntent, 1)
            }
        } catch (e: Exception) {
            // If building or starting the intent fails, returning false tells the WebView the
            // callback will not be invoked.
            return false
        }
        fileChooserParams?.createIntent()
        return true
    }
}
