/*
 * Koin factory function that builds a MarketingCardRepository from three dependencies resolved out
 * of the scope.
 */
package app.di

import app.models.MarketingCardRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [MarketingCardRepository] from the Koin scope. */
internal object CartServiceFactory : (Scope, ParametersHolder) -> MarketingCardRepository {
    /**
     * Each positional scope.get() resolves to the type of the matching constructor parameter, so
     * the argument order follows the constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MarketingCardRepository =
        MarketingCardRepository(scope.get(), scope.get(), scope.get())
}
