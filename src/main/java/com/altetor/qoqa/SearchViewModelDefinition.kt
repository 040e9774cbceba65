/*
 * Builds an OfferSpaceViewModel from the ApiBundle and the OfferStatusRepository resolved from the
 * Koin scope, in constructor order; parameters are unused.
 */
package com.altetor.qoqa

import app.models.ApiBundle
import app.models.OfferStatusRepository
import app.viewmodel2.OfferSpaceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SearchViewModelDefinition: Function2<Scope, ParametersHolder, OfferSpaceViewModel> = { scope: Scope, _:ParametersHolder ->
    OfferSpaceViewModel(
      scope.get(ApiBundle::class),
      scope.get(OfferStatusRepository::class)
    )
  }
