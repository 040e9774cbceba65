/*
 * Koin definition that hands out the user DAO of the AppDatabase resolved in the calling scope,
 * ignoring parameters.
 */
package com.altetor.qoqa

import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDaoFactory : (Scope, ParametersHolder) -> UserDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserDao =
        scope.get<AppDatabase>().getUserDao()
}
