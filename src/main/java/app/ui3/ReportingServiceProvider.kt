/*
 * Fetches UserModel from Koin on each call, using the component's own scope when it has one and
 * the root scope otherwise.
 */
package app.ui3

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

import app.models.UserModel

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
private class ReportingServiceProvider(private val koin: KoinComponent) : () -> UserModel {
	override fun invoke(): UserModel {
		val scope = if (koin is KoinScopeComponent) koin.scope else koin.getKoin().scopeRegistry.rootScope
		return scope.get<UserModel>()
	}
}
