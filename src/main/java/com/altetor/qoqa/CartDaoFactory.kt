/*
 * Koin definition that returns the cart DAO from the AppDatabase resolved in the calling scope,
 * ignoring any parameters.
 */
package com.altetor.qoqa

import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CartDaoFactory : (Scope, ParametersHolder) -> CartDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CartDao =
        scope.get<AppDatabase>().getCartDao()
}
