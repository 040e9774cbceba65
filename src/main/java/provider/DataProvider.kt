/*
 * Declares one method that returns a Koin Scope.
 */
package provider

import org.koin.core.scope.Scope as Scope2

interface DataProvider {
    fun provide(): Scope2
}
