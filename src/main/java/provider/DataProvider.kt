package provider

import scope.lifecycle.Scope2

/**
 * Single-method source of a Scope2.
 */
interface DataProvider {
    fun provide(): Scope2
}
