package app.callback

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * The web view that shows the Vimeo player page (VideoComponentView): the page's template takes
 * [autoplay] and [muted], and the page reaches [jsInterface] as VimeoInterface.
 */
class VimeoWebView(context: Context) : WebView(context) {

    var autoplay: Boolean = false

    var muted: Boolean = false

    val jsInterface = JsInterface()

    /** The player page's bridge: it reads the view's flags. */
    inner class JsInterface {
        @JavascriptInterface
        fun isAutoplay(): Boolean = autoplay

        @JavascriptInterface
        fun isMuted(): Boolean = muted
    }
}
