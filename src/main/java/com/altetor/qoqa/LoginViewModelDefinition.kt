/*
 * Builds a LiveShoppingPlayer from Moshi, the Application and DeepLinkRouter2.
 */
package com.altetor.qoqa

import android.app.Application
import app.deeplink.DeepLinkRouter2
import app.viewmodel2.LiveShoppingPlayer
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The third argument uses an untyped get(), so its type comes from the constructor's third
 * parameter.
 */
val LoginViewModelDefinition: Function2<Scope, ParametersHolder, LiveShoppingPlayer> = { scope: Scope, _:ParametersHolder ->
    LiveShoppingPlayer(
      scope.get(Moshi::class),
      scope.get(Application::class),
      scope.get(),
      scope.get(DeepLinkRouter2::class)
    )
  }
