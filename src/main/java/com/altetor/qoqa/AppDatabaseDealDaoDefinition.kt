/*
 * Koin definition that takes the AppDatabase from the scope and supplies its getBrandDao() result
 * as the MarketingService; parameters are unused.
 */
package com.altetor.qoqa

import app.database2.MarketingService
import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppDatabaseDealDaoDefinition: Function2<Scope, ParametersHolder, MarketingService> = { scope: Scope, _:ParametersHolder ->
    scope.get<AppDatabase>().getBrandDao()
  }
