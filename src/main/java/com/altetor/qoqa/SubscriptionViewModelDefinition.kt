/*
 * Builds an AccountConversationViewModel from the UserRepository and then the UserModel, in
 * constructor order, both resolved from the Koin scope; parameters are unused.
 */
package com.altetor.qoqa

import app.models.UserModel
import app.models.UserRepository
import app.viewmodel2.AccountConversationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SubscriptionViewModelDefinition: Function2<Scope, ParametersHolder, AccountConversationViewModel> = { scope: Scope, _:ParametersHolder ->
    AccountConversationViewModel(
      scope.get(UserRepository::class),
      scope.get(UserModel::class)
    )
  }
