package com.altetor.qoqa

import app.models.AlertsRepository
import app.models.UserModel
import app.viewmodel2.NotificationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments follow NotificationsViewModel's constructor: alerts repository first, then user.
 * Call-time parameters are ignored.
 */
val NotificationViewModelDefinition: Function2<Scope, ParametersHolder, NotificationsViewModel> = { scope: Scope, _:ParametersHolder ->
    NotificationsViewModel(
      scope.get(AlertsRepository::class),
      scope.get(UserModel::class)
    )
  }
