/*
 * Builds a MaintenanceViewModel from the ApiService found in the Koin scope; call-time parameters
 * are ignored.
 */
package com.altetor.qoqa

import app.api.ApiService
import app.base.MaintenanceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ShippingViewModelDefinition: Function2<Scope, ParametersHolder, MaintenanceViewModel> = { scope: Scope, _:ParametersHolder ->
    MaintenanceViewModel(scope.get(ApiService::class))
  }
