/*
 * Embeds a WebView in Compose. The factory builds and configures the view once, and the update
 * callback loads the activity's url.
 */
package com.altetor.qoqa.views.activities

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

internal class WebViewContentLambda(
    private val activity: WebViewActivity
) {
    @Composable
    operator fun invoke() {
        AndroidView(
            factory = WebViewFactoryLambda(activity),
            update = LoadUrlLambda(activity),
        )
    }
}
