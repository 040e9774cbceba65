/*
 * Builds an OrderViewModel from the language, user and order models and the SessionService, in
 * constructor order.
 */
package com.altetor.qoqa

import app.database2.SessionService
import app.models.LanguageModel
import app.models.OrderModel
import app.models.UserModel
import app.viewmodel2.OrderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The fifth argument uses an untyped get(), so its type comes from the constructor's fifth
 * parameter. Call-time parameters are ignored.
 */
val CartViewModelDefinition: Function2<Scope, ParametersHolder, OrderViewModel> = { scope: Scope, _:ParametersHolder ->
    OrderViewModel(
      scope.get(LanguageModel::class),
      scope.get(UserModel::class),
      scope.get(OrderModel::class),
      scope.get(SessionService::class),
      scope.get()
    )
  }
