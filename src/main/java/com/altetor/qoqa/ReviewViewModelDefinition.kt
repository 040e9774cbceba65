/*
 * Builds a PaymentMethodsViewModel from the scope's ApiService alone, ignoring any call-time
 * parameters.
 */
package com.altetor.qoqa

import app.api.ApiService
import app.viewmodel2.PaymentMethodsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ReviewViewModelDefinition: Function2<Scope, ParametersHolder, PaymentMethodsViewModel> = { scope: Scope, _:ParametersHolder ->
    PaymentMethodsViewModel(scope.get(ApiService::class))
  }
