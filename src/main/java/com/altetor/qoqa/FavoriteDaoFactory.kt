/*
 * Koin definition returning the favorite DAO from the AppDatabase resolved in the calling scope;
 * any passed parameters are unused.
 */
package com.altetor.qoqa

import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoriteDaoFactory : (Scope, ParametersHolder) -> FavoriteDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteDao =
        scope.get<AppDatabase>().getFavoriteDao()
}
