/*
 * Resolves LanguageModel from the given Koin component on every invocation, not at construction.
 */
package app.listeners

import app.models.LanguageModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class ResolveDependencyLazy(private val scope: KoinComponent):() -> LanguageModel {

    override operator fun invoke() = scope.get<LanguageModel>()
}
