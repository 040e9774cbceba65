/*
 * Koin definition returning the category DAO taken from the AppDatabase found in the calling
 * scope; parameters go unused.
 */
package com.altetor.qoqa

import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CategoryDaoFactory : (Scope, ParametersHolder) -> CategoryDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CategoryDao =
        scope.get<AppDatabase>().getCategoryDao()
}
