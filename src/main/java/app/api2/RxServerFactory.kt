/*
 * Creates the RxJava API service from the shared Retrofit singleton. It inherits that instance's
 * IO-scheduled call adapter, its converters and the client without JsonApiErrorInterceptor.
 */
package app.api2

import app.api.OfferApi as ServerRx

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit

internal object RxServerFactory : Function2<Scope, ParametersHolder, ServerRx> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ServerRx {
        return scope.get<Retrofit>().create(ServerRx::class.java)
    }
}
