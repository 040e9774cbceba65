/*
 * Builds a TestNotificationViewModel from the user model, the API service, the preferences, the
 * language model, the analytics tracker and the Application.
 */
package com.altetor.qoqa

import android.app.Application
import app.api.ApiService
import app.deeplink.AnalyticsTracker
import app.models.AppPreferences
import app.models.LanguageModel
import app.models.UserModel
import app.viewmodel2.TestNotificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * All six dependencies are fetched by explicit class and passed positionally, so any reordering
 * must still match the constructor. Parameters are ignored.
 */
val SettingsViewModelDefinition: Function2<Scope, ParametersHolder, TestNotificationViewModel> = { scope: Scope, _:ParametersHolder ->
    TestNotificationViewModel(
      scope.get(UserModel::class),
      scope.get(ApiService::class),
      scope.get(AppPreferences::class),
      scope.get(LanguageModel::class),
      scope.get(AnalyticsTracker::class),
      scope.get(Application::class)
    )
  }
