/*
 * Koin factory function that builds a ThematicViewModel from the AlertsRepository and
 * ThematicRepository registered in the scope, passing the latter as its repository; parameters are
 * unused.
 */
package com.altetor.qoqa

import app.models.AlertsRepository
import app.models.ThematicRepository
import app.viewmodel2.ThematicViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ThematicViewModelDefinition : (Scope, ParametersHolder) -> ThematicViewModel {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ThematicViewModel = ThematicViewModel(
		alertsRepository = scope.get<AlertsRepository>(),
		repository = scope.get<ThematicRepository>(),
	)
}
