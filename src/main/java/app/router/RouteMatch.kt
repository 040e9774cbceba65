package app.router

import android.net.Uri

class RouteMatch(val uri: Uri, val matcher: UriMatcher, val command: (RouteMatch) -> Unit) {
    /**
     * The index is shifted by one, so getGroup(0) reads h(1). The result is null when no path
     * match is stored.
     */
    fun getGroup(n: Int) = matcher.pathMatch?.get(n + 1)?.value

    /** getGroup under the name several routes call. */
    fun group(n: Int) = getGroup(n)
}
