/*
 * Builds a BlogViewModel from the user model, the API service, the language model, and the
 * websites and posts repositories.
 */
package com.altetor.qoqa

import app.api.ApiService
import app.models.LanguageModel
import app.models.PostsRepository
import app.models.UserModel
import app.models.WebsitesRepository
import app.viewmodel2.BlogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The last argument is an untyped get(), so its type comes from the constructor's sixth parameter.
 */
val ProductViewModelDefinition: Function2<Scope, ParametersHolder, BlogViewModel> = { scope: Scope, _:ParametersHolder ->
    BlogViewModel(
      scope.get(UserModel::class),
      scope.get(ApiService::class),
      scope.get(LanguageModel::class),
      scope.get(WebsitesRepository::class),
      scope.get(PostsRepository::class),
      scope.get()
    )
  }
