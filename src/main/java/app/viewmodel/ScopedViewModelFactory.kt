/*
 * Builds Koin-scoped view models for ViewModelProvider by resolving kClass from scope. When the
 * first constructor of kClass takes a SavedStateHandle, it also supplies a handle made from
 * CreationExtras alongside any caller parameters.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ScopedViewModelFactory(
    private val kClass: KClass<out ViewModel>,
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?,
) : ViewModelProvider.Factory {

    // True when the first constructor of the view model takes a SavedStateHandle
    private val hasHandleParam = kClass.java.constructors[0].parameterTypes.any {
        it == SavedStateHandle::class.java
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the CreationExtras overload can build a model; this one always throws.
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method."
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

        // With a handle parameter and caller parameters, ParamsWithHandle is used; with a handle
        // parameter alone, HandleOnlyProvider is used; otherwise the caller's provider, which may
        // be null, passes through unchanged.
        val provider = if (hasHandleParam) {

            val handle = extras.createSavedStateHandle()

            parametersProvider?.let { provider ->
                ParamsWithHandle(provider, handle)
            } ?: HandleOnlyProvider(handle)

        } else {
            parametersProvider
        }

        // Resolves kClass rather than modelClass, so the cast assumes the two agree.
        @Suppress("UNCHECKED_CAST")
        return scope.get<Any>(kClass, qualifier, provider) as T
    }
}
