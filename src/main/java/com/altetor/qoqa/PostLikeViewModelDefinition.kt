package com.altetor.qoqa

import app.models.PostsRepository
import app.models.UserModel
import app.viewmodel2.PostLikeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * offerId and likeCounted are taken from whatever String and Boolean the scope binds, not from the
 * parameters.
 */
object PostLikeViewModelDefinition : (Scope, ParametersHolder) -> PostLikeViewModel {
	override fun invoke(scope: Scope, parameters: ParametersHolder): PostLikeViewModel = PostLikeViewModel(
		postId = scope.get<String>(),
		allowLike = scope.get<Boolean>(),
		postRepository = scope.get<PostsRepository>(),
		userRepository = scope.get<UserModel>(),
	)
}
