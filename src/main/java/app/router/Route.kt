/*
 * Builds a tree of URI routes and finds the route for a Uri. match tests the host and path
 * regexes, stores the capture groups on the shared UriMatcher, and if this route does not match it
 * searches the children depth-first. Builder collects a path and a command. Each nested route call
 * appends the child path to its parent's and wraps the child's command so the parent's before hook
 * runs first.
 */
package app.router

import android.net.Uri


class Route(
    val matcher: UriMatcher,
    val command: (RouteMatch) -> Unit,
    val children: List<Route>
) {

    init {
        // The sentinel is compared by identity, so any command given explicitly passes, even one
        // that does nothing.
        if (command == noCommand) {
            throw Exception("No command specified for route $matcher")
        }
    }

    object UnsetCommand: (RouteMatch) -> Unit {
        override fun invoke(a: RouteMatch) {
            //Nothing to do
        }
    }

    companion object {
        val noCommand = UnsetCommand
    }

    fun match(uri: Uri): RouteMatch? {
        // matches requires the whole string to match, and a missing host or path is tested as an
        // empty string.
        val hostMatches = matcher.hostPattern.matches(uri.host ?: "")
        val matches = hostMatches && matcher.pathPattern.matches(uri.path ?: "")

        if (matches) {
            // The captures are written onto the matcher that every match of this route shares, so
            // each later match overwrites them.
            matcher.hostMatch = matcher.hostPattern.matchEntire(uri.host ?: "")?.groups
            matcher.pathMatch = matcher.pathPattern.matchEntire(uri.path ?: "")?.groups
            return RouteMatch(uri, matcher, command)
        }
        else {
            // Children are tried only when this route itself fails, and the first matching child
            // in list order wins.
            children.forEach {
                var match = it.match(uri)
                if (match != null) return match
            }
            return null
        }
    }

    override fun toString() = "$matcher (children: ${children.joinToString(", ")})"

    class Builder
    {
        private var command: (RouteMatch) -> Unit = noCommand
        var before: (RouteMatch) -> Unit = EmptyCommand
        private val host = ".*"
        var path = "/"
        private val children = ArrayList<Route>()

        fun build(): Route {
            return Route(UriMatcher(Regex(host), Regex(path)), command, children)
        }

        object EmptyCommand: (RouteMatch) -> Unit {
            override fun invoke(a: RouteMatch) {
                //Nothing to do
            }
        }

        private class ChainedCommand(
            private val before: (RouteMatch) -> Unit,
            private val command: (RouteMatch) -> Unit
        ) : (RouteMatch) -> Unit {
            override fun invoke(a: RouteMatch) {
                before(a)
                command(a)
            }
        }

        fun route(path: String, l: (Builder) -> Unit) {
            /* This route needs to know about its parent's
             * before handler */
            val before2 = before
            val child = Builder()
            // Paths are concatenated as regex text, e.g. "/users" + "/(\\d+)" gives the pattern
            // "/users/(\\d+)".
            child.path = this.path + path
            l(child)
            if (child.command == noCommand) {
                throw Exception("No command specified for route ${child.path}")
            }
            // Wrapping happens after the check, so the check still sees the child's own command.
            child.command = ChainedCommand(before2, child.command)
            children.add(child.build())
        }

        fun setCommand(f: (RouteMatch) -> Unit) {
            this.command = f
        }

        // The route groups name the command "command(...)" or "action", and a child "childRoute".
        fun command(f: RouteMatch.() -> Unit) = setCommand(f)

        var action: (RouteMatch) -> Unit
            get() = command
            set(value) { command = value }

        fun childRoute(path: String, l: Builder.() -> Unit) = route(path, l)
    }
}
