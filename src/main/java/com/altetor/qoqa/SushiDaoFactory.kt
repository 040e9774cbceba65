/*
 * Koin definition returning the sushi DAO from the AppDatabase resolved in the calling scope, with
 * parameters ignored.
 */
package com.altetor.qoqa

import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SushiDaoFactory : (Scope, ParametersHolder) -> SushiDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SushiDao =
        scope.get<AppDatabase>().getSushiDao()
}
