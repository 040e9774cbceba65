package app.listeners

import app.models.UserModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Every invoke does a fresh lookup, and nothing is cached in this class.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class NavControllerInjector(private val activity: KoinComponent) :
    Function0<UserModel> {
    // Resolves the UserModel instance from the component's scope, or from Koin's root scope
    override fun invoke(): UserModel {
        val koinComponent: KoinComponent = activity
        return (if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope)
            .get<UserModel>(UserModel::class, null, null)
    }
}
