/*
 * Koin definition that takes the AppDatabase from the scope and supplies its getOfferMosaicDao()
 * result as the CartService; parameters are unused.
 */
package com.altetor.qoqa

import app.database2.CartService
import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppDatabaseCategoryDaoDefinition: Function2<Scope, ParametersHolder, CartService> = { scope: Scope, _:ParametersHolder ->
    scope.get<AppDatabase>().getOfferMosaicDao()
  }
