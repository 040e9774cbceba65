/*
 * Builds a PurchasesViewModel from the API service, the language and user models, the websites
 * repository, and the Session and Notification services.
 */
package com.altetor.qoqa

import app.api.ApiService
import app.models.LanguageModel
import app.models.UserModel
import app.models.WebsitesRepository
import app.database2.NotificationService
import app.database2.SessionService
import app.viewmodel2.PurchasesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The arguments are positional, so their order must follow PurchasesViewModel's constructor. Each
 * one is looked up by explicit class, and parameters are ignored.
 */
val CheckoutFlowViewModelDefinition: Function2<Scope, ParametersHolder, PurchasesViewModel> = { scope: Scope, _:ParametersHolder ->
    PurchasesViewModel(
      scope.get(ApiService::class),
      scope.get(LanguageModel::class),
      scope.get(UserModel::class),
      scope.get(WebsitesRepository::class),
      scope.get(SessionService::class),
      scope.get(NotificationService::class)
    )
  }
