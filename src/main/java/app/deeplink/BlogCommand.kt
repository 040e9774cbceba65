/*
 * Route command that reads the match's first captured group as the blog kind and opens the blog
 * screen with it under the "kind" key.
 */
package app.deeplink

import android.os.Bundle
import app.navigation.navigateTo
import app.router.RouteMatch
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

internal class BlogCommand(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {
        // If there is no first group, nothing happens.
        match.getGroup(0)?.let { kind ->
            val args = Bundle().apply { putString("kind", kind) }
            navigator.activity.navController.navigateTo(R.id.blogFragment, args)
        }
    }
}
