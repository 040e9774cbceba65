/*
 * Koin definition that takes the AppDatabase from the scope and returns its getCategoryDao()
 * result as the RecentlyViewedService, ignoring call-time parameters.
 */
package com.altetor.qoqa

import app.database2.RecentlyViewedService
import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppDatabaseWishlistDaoDefinition: Function2<Scope, ParametersHolder, RecentlyViewedService> = { scope: Scope, _:ParametersHolder ->
    scope.get<AppDatabase>().getCategoryDao()
  }
