/*
 * Koin factory function that assembles an OfferSpaceViewModel2 from three scope dependencies:
 * SurveyRepository as its repository, OfferStatusRepository, and AppPreferences. Call-time
 * parameters are ignored.
 */
package com.altetor.qoqa

import app.models.AppPreferences
import app.models.OfferStatusRepository
import app.models.SurveyRepository
import app.viewmodel2.OfferSpaceViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OfferSpaceViewModelDefinition : (Scope, ParametersHolder) -> OfferSpaceViewModel2 {
	override fun invoke(scope: Scope, parameters: ParametersHolder): OfferSpaceViewModel2 = OfferSpaceViewModel2(
		repository = scope.get<SurveyRepository>(),
		offerStatusRepository = scope.get<OfferStatusRepository>(),
		appPreferences = scope.get<AppPreferences>(),
	)
}
