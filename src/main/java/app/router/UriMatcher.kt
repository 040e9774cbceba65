/*
 * Pairs host and path regexes with the capture groups that Route.match stores from the latest
 * successful match.
 */
package app.router




class UriMatcher(
    val hostPattern: Regex,
    val pathPattern: Regex,
) {
    var hostMatch: MatchGroupCollection? = null
    var pathMatch: MatchGroupCollection? = null

    override fun toString() = "Host: ${this.hostPattern} (${this.hostMatch}) " +
            "Path: ${this.pathPattern} (${this.pathMatch})"
}
