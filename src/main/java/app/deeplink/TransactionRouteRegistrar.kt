package app.deeplink

import androidx.lifecycle.lifecycleScope
import app.logging.Logger
import app.router.Route.Builder
import java.util.regex.Pattern

class TransactionRouteRegistrar(private val host: DeepLinking) : (Builder) -> Unit {
    override fun invoke(setupRegisterBuilder: Builder) {
        setupRegisterBuilder.command {
            // The route match is kept here because inside the coroutine block, this refers to the
            // coroutine scope.
            val wp = this

            host.activity.lifecycleScope.launchWhenStarted {
                val websites = host.activity.websiteRepository.value.getBlockingWebsites().map { it.toWebsite() }
                val website = websites.firstOrNull {
                    it.domain == wp.uri.host || it.domain == "www." + wp.uri.host
                }

                if (website?.identifier == "piqassoqoqach") {
                    var token: String? = null
                    try {
                        token = host.activity.userManager.fetchShortToken().token
                    } catch (e: Exception) {
                        Logger.logError(e)
                    }

                    // The link's own query and fragment stay; a token that could not be fetched is left out.
                    val uri =
                        wp.uri.buildUpon().appendQueryParameter("no_layout", "1")
                            .apply { token?.let { appendQueryParameter("token", it) } }.build()
                    host.openWebUri(uri)
                } else {
                    // The fragment is trimmed and lowercased, and every character outside a-z
                    // becomes an underscore, so Top Deals-2 gives top_deals__; a link with no
                    // fragment gives a null anchor.
                    val fragment = wp.uri.fragment?.trim()?.lowercase()
                        ?.replace(Pattern.compile("[^a-z]").toRegex(), "_")
                    host.activity.anchor.value = fragment
                    host.activity.selectTab(1, false)
                }
            }
        }
    }
}
