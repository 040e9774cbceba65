/*
 * Declares a single refresh() operation for implementing classes to provide.
 */
package app.support2

interface Refreshable {
    fun refresh()
}
