/*
 * Builds a PostLikeViewModel from two positional call-time parameters plus the PostsRepository and
 * UserModel held in the Koin scope.
 */
package com.altetor.qoqa

import app.models.PostsRepository
import app.models.UserModel
import app.viewmodel2.PostLikeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * offerId and likeCounted are taken, in that order, from the call-time
 * parameters.
 */
object PostLikeViewModelDefinition : (Scope, ParametersHolder) -> PostLikeViewModel {
	/**
	 * Callers must pass a String at index 0, which becomes postId, and a Boolean at index 1, which
	 * becomes allowLike; a missing or wrongly typed parameter makes parameters.get fail.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): PostLikeViewModel = PostLikeViewModel(
		postId = parameters.get<String>(0),
		allowLike = parameters.get<Boolean>(1),
		postRepository = scope.get<PostsRepository>(),
		userRepository = scope.get<UserModel>(),
	)
}
