/*
 * Builds an AccountViewModel2 from the user model, the AlertsRepository and the app preferences,
 * passed positionally in constructor order. Call-time parameters are ignored.
 */
package com.altetor.qoqa

import app.models.AlertsRepository
import app.models.AppPreferences
import app.models.UserModel
import app.viewmodel2.AccountViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val OrderViewModelDefinition: Function2<Scope, ParametersHolder, AccountViewModel2> = { scope: Scope, _:ParametersHolder ->
    AccountViewModel2(
      scope.get(UserModel::class),
      scope.get(AlertsRepository::class),
      scope.get(AppPreferences::class)
    )
  }
