/*
 * Builds a SelectableListViewModel whose only dependency is the AlertsRepository resolved from the
 * scope; parameters are ignored.
 */
package com.altetor.qoqa

import app.models.AlertsRepository
import app.viewmodel2.SelectableListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LanguageViewModelDefinition: Function2<Scope, ParametersHolder, SelectableListViewModel> = { scope: Scope, _:ParametersHolder ->
    SelectableListViewModel(scope.get(AlertsRepository::class))
  }
