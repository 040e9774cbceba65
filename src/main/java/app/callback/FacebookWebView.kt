package app.callback

import android.content.Context
import android.webkit.WebView

/**
 * The web view that shows the Facebook video player page (VideoComponentView); the page reaches
 * [jsInterface] as FacebookInterface.
 */
class FacebookWebView(context: Context) : WebView(context) {

    /** The player page's bridge; the page calls none of its members yet. */
    val jsInterface = Any()
}
