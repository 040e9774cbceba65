/*
 * Resolves the AppDatabase from the Koin scope and returns its offerDao, typed only as Any.
 */
package com.altetor.qoqa

import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseDaoSingleDefinition : (Scope, ParametersHolder) -> Any {
	override fun invoke(scope: Scope, parameters: ParametersHolder): Any = scope.get<AppDatabase>().offerDao()
}
