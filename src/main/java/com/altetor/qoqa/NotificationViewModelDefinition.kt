package com.altetor.qoqa

import app.models.AlertsRepository
import app.models.UserModel
import app.viewmodel2.AccountAlertsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments follow AccountAlertsViewModel's constructor: alerts repository first, then user.
 * Call-time parameters are ignored.
 */
val NotificationViewModelDefinition: Function2<Scope, ParametersHolder, AccountAlertsViewModel> = { scope: Scope, _:ParametersHolder ->
    AccountAlertsViewModel(
      scope.get(AlertsRepository::class),
      scope.get(UserModel::class)
    )
  }
