/*
 * Koin definition that takes the AppDatabase from the scope and supplies its getHistoryDao()
 * result as the AddressService; parameters are unused.
 */
package com.altetor.qoqa

import app.database2.AddressService
import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppDatabaseUserDaoDefinition: Function2<Scope, ParametersHolder, AddressService> = { scope: Scope, _:ParametersHolder ->
    scope.get<AppDatabase>().getHistoryDao()
  }
