/*
 * Koin definition that takes the AppDatabase from the scope and returns its getMediaDao() result
 * as a VariantRepository, ignoring call-time parameters.
 */
package com.altetor.qoqa

import app.database2.VariantRepository
import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppDatabaseBrandDaoDefinition: Function2<Scope, ParametersHolder, VariantRepository> = { scope: Scope, _:ParametersHolder ->
    scope.get<AppDatabase>().getMediaDao()
  }
