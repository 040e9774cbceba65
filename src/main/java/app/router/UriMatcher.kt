package app.router

import bw.e_2
import bw.f_2

class UriMatcher(
    val hostPattern: f_2,
    val pathPattern: f_2,
) {
    /**
     * Route.match overwrites these on every hit. Every RouteMatch from this route shares them, so
     * older matches see the newest values.
     */
    var hostMatch: e_2.a? = null
    var pathMatch: e_2.a? = null

    override fun toString() = "Host: ${this.hostPattern} (${this.hostMatch}) " +
            "Path: ${this.pathPattern} (${this.pathMatch})"
}
