/*
 * Koin factory function that builds a SurveyViewModel from the scope's OtherRepository, passed as
 * its repository, and its UserModel; call-time parameters are not read.
 */
package com.altetor.qoqa

import app.models.OtherRepository
import app.models.UserModel
import app.viewmodel2.SurveyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SurveyViewModelDefinition : (Scope, ParametersHolder) -> SurveyViewModel {
	override fun invoke(scope: Scope, parameters: ParametersHolder): SurveyViewModel = SurveyViewModel(
		repository = scope.get<OtherRepository>(),
		userModel = scope.get<UserModel>(),
	)
}
