/*
 * Koin factory function that builds a ConnectionViewModel from the UserModel and
 * SegmentAnalyticsService found in the scope; it reads no call-time parameters, and resolution
 * fails if either one is not registered.
 */
package com.altetor.qoqa

import app.deeplink.SegmentAnalyticsService
import app.models.UserModel
import app.viewmodel2.ConnectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectionViewModelDefinition : (Scope, ParametersHolder) -> ConnectionViewModel {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectionViewModel = ConnectionViewModel(
		userModel = scope.get<UserModel>(),
		segmentAnalyticsService = scope.get<SegmentAnalyticsService>(),
	)
}
