/*
 * Builds an AccountPiqassoViewModel whose single dependency is the UserModel from the Koin scope;
 * parameters are ignored.
 */
package com.altetor.qoqa

import app.models.UserModel
import app.viewmodel2.AccountPiqassoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileViewModelDefinition: Function2<Scope, ParametersHolder, AccountPiqassoViewModel> = { scope: Scope, _:ParametersHolder ->
    AccountPiqassoViewModel(scope.get(UserModel::class))
  }
