/*
 * Turns incoming URIs into navigation. A lazily built route table is filled once by MainRouter and
 * then scanned in order, and the first matching route's command runs. That command is either
 * posted to the table's handler or called directly, and URIs that match nothing go to the
 * not-found action. Web links are opened in a Chrome custom tab when Chrome exposes the
 * custom-tabs service; otherwise they open in the in-app web view activity.
 */
package app.deeplink

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.content.ContextCompat
import app.router.Router
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.utils.LifecycleResumedHandler
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.activities.WebViewActivity
import java.util.regex.Pattern
import logging.Logger2

class DeepLinkRouter2(val activity: MainActivity, val lifecycleHandler: LifecycleResumedHandler) {

    /**
     * Built on first access from the builder's fields after MainRouter has filled them, then
     * reused by every later handleUri call.
     */
    val routeTable: Router by lazy {
        val builder = Router.Builder()
        MainRouter(this).invoke(builder)
        Router(builder.preProcessUri, builder.routes, builder.notFoundAction, builder.handler)
    }

    fun openWebUri(uri: Uri) {

        val scheme = uri.scheme
        // The pattern must match the whole scheme, so "http" and "https" pass. "ftp", "HTTPS" or a
        // null or empty scheme is logged and dropped.
        if (scheme.isNullOrEmpty() || !Pattern.compile("^https?").matcher(scheme).matches()) {

            Logger2.log("Trying to open a non-web URI $uri")
            return
        }
        // Probes whether the Chrome package offers a custom-tabs service. An empty result selects
        // the web view fallback below.
        val customTabsIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        customTabsIntent.setPackage("com.android.chrome")
        val list = activity.packageManager.queryIntentServices(customTabsIntent, 0)
        if (list.isNotEmpty()) {


            val builder = CustomTabsIntent.Builder()
                .setStartAnimations(
                    activity,
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                ).setExitAnimations(
                    activity,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                )
                .setCloseButtonIcon(
                    BitmapFactory.decodeResource(
                        activity.resources,
                        R.drawable.close
                    )
                )
                .setShowTitle(true)
                .setInstantAppsEnabled(true)

            val customTabsIntents = builder.build()
            // Pinning the package keeps the tab in Chrome, the browser the probe above found,
            // rather than another custom-tabs provider.
            customTabsIntents.intent.setPackage("com.android.chrome")
            customTabsIntents.intent.data = uri
            // Passing the start animation bundle applies the slide-in animations set on the
            // builder.
            ContextCompat.startActivity(
                activity,
                customTabsIntents.intent,
                customTabsIntents.startAnimationBundle
            )
        } else {
            activity.startActivity(WebViewActivity.IntentBuilder.createIntent(activity, uri.toString(), null))
        }
    }

    /**
     * Routes are tried in list order and only the first match runs, so an earlier route shadows
     * later ones that match the same URI. The not-found action receives the original URI, not the
     * preprocessed one.
     */
    fun handleUri(uri: Uri) {

        val routes = routeTable
        val processedUri = routes.preProcessUri(uri)

        for (route in routes.routes) {

            val match = route.match(processedUri) ?: continue
            val handler = routes.handler
            // With a handler the command is posted to run later through it. Without one it runs
            // synchronously on the calling thread.
            if (handler != null) {

                handler.post {

                    match.command(match)
                }
            } else {

                match.command.invoke(match)
            }
            // Returning stops the scan, so the not-found action below runs only when no route
            // matched.
            return
        }

        (routes.notFoundAction)(uri)
    }
}
