/*
 * Koin definition that takes the AppDatabase from the scope and supplies its getCartDao() result
 * as the BasketService; parameters are unused.
 */
package com.altetor.qoqa

import app.database2.BasketService
import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppDatabaseProductDaoDefinition: Function2<Scope, ParametersHolder, BasketService> = { scope: Scope, _:ParametersHolder ->
    scope.get<AppDatabase>().getCartDao()
  }
