package com.altetor.qoqa

import app.models.AlertsRepository
import app.models.AppPreferences
import app.models.MarketingCardRepository
import app.models.UniversesRepository
import app.models.UserModel
import app.viewmodel2.UniversesViewModel
import my.a_2
import scope.lifecycle.e_2

/**
 * View model definition building a [UniversesViewModel] from the scope's dependencies.
 */
object QuintupleServiceViewModelInitializer : (e_2, a_2) -> UniversesViewModel {
    override fun invoke(scope: e_2, params: a_2): UniversesViewModel {
        // Swapping two lines here only compiles if their types match the constructor. A null or
        // mismatched lookup throws from its cast before UniversesViewModel is created.
        return UniversesViewModel(
            scope.a(null, AppPreferences::class, null) as AppPreferences,
            scope.a(null, UserModel::class, null) as UserModel,
            scope.a(null, AlertsRepository::class, null) as AlertsRepository,
            scope.a(null, UniversesRepository::class, null) as UniversesRepository,
            scope.a(null, MarketingCardRepository::class, null) as MarketingCardRepository,
        )
    }
}
