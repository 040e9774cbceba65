package com.altetor.qoqa

import app.models.AddressDependencies
import app.models.AppPreferences
import app.viewmodel2.PickPointSearchViewModel
import my.a_2
import scope.lifecycle.e_2

/**
 * View model definition building a [PickPointSearchViewModel] from the scope's dependencies.
 */
object PairViewModelInitializer : (e_2, a_2) -> PickPointSearchViewModel {
    override fun invoke(scope: e_2, params: a_2): PickPointSearchViewModel {
        // Arguments are resolved in constructor order. A null or wrongly typed result makes its
        // cast throw, so the view model is not built.
        return PickPointSearchViewModel(
            scope.a(null, AddressDependencies::class, null) as AddressDependencies,
            scope.a(null, AppPreferences::class, null) as AppPreferences,
        )
    }
}
