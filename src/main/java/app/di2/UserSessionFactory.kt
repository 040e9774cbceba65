/*
 * Creates a UserSession from the time source and config provider, passing remote config in the
 * coroutineService slot.
 */
package app.di2

import app.session.UserSession
import kotlin.jvm.internal.Lambda

class UserSessionFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return UserSession(
            timeSource = container.timeSource.value,
            configProvider = container.configProvider.value,
            coroutineService = container.getRemoteConfig()
        )
    }
}
