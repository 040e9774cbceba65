/*
 * Koin factory function that returns a new ProgressViewModel built with no arguments; it uses
 * neither the scope nor the parameters.
 */
package com.altetor.qoqa

import app.viewmodel2.ProgressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProgressViewModelDefinition : (Scope, ParametersHolder) -> ProgressViewModel {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ProgressViewModel = ProgressViewModel(
	)
}
