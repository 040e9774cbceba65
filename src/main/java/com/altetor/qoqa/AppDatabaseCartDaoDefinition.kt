/*
 * Koin definition that takes the AppDatabase from the scope and supplies its getPaymentDao()
 * result as the ProductService; parameters are unused.
 */
package com.altetor.qoqa

import app.database2.ProductService
import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppDatabaseCartDaoDefinition: Function2<Scope, ParametersHolder, ProductService> = { scope: Scope, _:ParametersHolder ->
    scope.get<AppDatabase>().getPaymentDao()
  }
