/*
 * Holds the top-level routes along with hooks for preprocessing a URI, handling an unmatched one,
 * and an optional Handler. Builder supplies defaults: an identity mapping and a no-op not-found
 * action.
 */
package app.router

import android.net.Uri
import android.os.Handler

class Router(
    val preProcessUri: (Uri) -> Uri,
    val routes: List<Route>,
    val notFoundAction: (Uri) -> Unit,
    val handler: Handler?
) {
    override fun toString() = routes.joinToString("\n")

    class Builder {
        var preProcessUri: (Uri) -> Uri = IdentityUriMapper
        var notFoundAction: (Uri) -> Unit = NoOpUriAction
        var handler: Handler? = null
        val routes = ArrayList<Route>()

        // A top-level path is used as given, with no prefix and no before wrapping, and build
        // throws if no command was set.
        fun route(path: String, l: (Route.Builder) -> Unit) {
            val child = Route.Builder()
            child.path = path
            l(child)
            routes.add(child.build())
        }

        object NoOpUriAction: (Uri) -> Unit {
            override fun invoke(a: Uri) = Unit
        }

        private object IdentityUriMapper: (Uri) -> Uri {
            override fun invoke(a: Uri) = a
        }
    }

}
