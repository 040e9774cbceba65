/*
 * Builds a DialogViewModel from the API service, the preferences, the language and user models,
 * and the analytics tracker.
 */
package com.altetor.qoqa

import app.api.ApiService
import app.deeplink.AnalyticsTracker
import app.models.AppPreferences
import app.models.LanguageModel
import app.models.UserModel
import app.viewmodel2.DialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependencies are resolved into locals first and then passed in constructor order, with prefs
 * before text and user. The lookup order therefore differs from the argument order.
 */
val CheckoutViewModelDefinition: Function2<Scope, ParametersHolder, DialogViewModel> = { scope: Scope, _:ParametersHolder ->
  val api: ApiService = scope.get(ApiService::class)
  val user: UserModel = scope.get(UserModel::class)
  val text: LanguageModel = scope.get(LanguageModel::class)
  val prefs: AppPreferences = scope.get(AppPreferences::class)
  val tracker: AnalyticsTracker = scope.get(AnalyticsTracker::class)

  DialogViewModel(
    api,
    prefs,
    text,
    user,
    tracker
  )
}
