/*
 * Builds a CouponViewModel from the app preferences and ModelDependencies found in the Koin scope,
 * ignoring call-time parameters.
 */
package com.altetor.qoqa

import app.models.AppPreferences
import app.models.ModelDependencies
import app.viewmodel2.CouponViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FilterViewModelDefinition: Function2<Scope, ParametersHolder, CouponViewModel> = { scope: Scope, _:ParametersHolder ->
    CouponViewModel(
      scope.get(AppPreferences::class),
      scope.get(ModelDependencies::class)
    )
  }
