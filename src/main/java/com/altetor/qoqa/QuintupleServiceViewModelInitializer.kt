/*
 * Builds a UniversesViewModel for Koin by resolving five dependencies from the given scope, each
 * by its class alone with no qualifier or parameters, and passing them positionally.
 */
package com.altetor.qoqa

import app.models.AlertsRepository
import app.models.AppPreferences
import app.models.MarketingCardRepository
import app.models.UniversesRepository
import app.models.UserModel
import app.viewmodel2.UniversesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * View model definition building a [UniversesViewModel] from the scope's dependencies.
 */
object QuintupleServiceViewModelInitializer : (Scope, ParametersHolder) -> UniversesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): UniversesViewModel {
        // Arguments follow the constructor's order, and each untyped lookup is cast, so a
        // wrong-typed definition throws before construction.
        return UniversesViewModel(
            scope.get<Any>(AppPreferences::class, null, null) as AppPreferences,
            scope.get<Any>(UserModel::class, null, null) as UserModel,
            scope.get<Any>(AlertsRepository::class, null, null) as AlertsRepository,
            scope.get<Any>(UniversesRepository::class, null, null) as UniversesRepository,
            scope.get<Any>(MarketingCardRepository::class, null, null) as MarketingCardRepository,
        )
    }
}
