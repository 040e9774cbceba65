/*
 * Koin definition that takes the AppDatabase from the scope and supplies its getAddressDao()
 * result as the ItemService; parameters are unused.
 */
package com.altetor.qoqa

import app.database2.ItemService
import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppDatabaseOrderDaoDefinition: Function2<Scope, ParametersHolder, ItemService> = { scope: Scope, _:ParametersHolder ->
    scope.get<AppDatabase>().getAddressDao()
  }
