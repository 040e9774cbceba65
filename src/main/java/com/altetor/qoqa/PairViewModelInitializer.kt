/*
 * Builds a PickPointSearchViewModel for Koin by resolving its two constructor dependencies from
 * the given scope, with no qualifier and no parameters.
 */
package com.altetor.qoqa

import app.models.AddressDependencies
import app.models.AppPreferences
import app.viewmodel2.PickPointSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * View model definition building a [PickPointSearchViewModel] from the scope's dependencies.
 */
object PairViewModelInitializer : (Scope, ParametersHolder) -> PickPointSearchViewModel {
    /**
     * The params holder is ignored, so every argument comes from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PickPointSearchViewModel {
        return PickPointSearchViewModel(
            scope.get<Any>(AddressDependencies::class, null, null) as AddressDependencies,
            scope.get<Any>(AppPreferences::class, null, null) as AppPreferences,
        )
    }
}
