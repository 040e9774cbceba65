/*
 * Koin definition that returns the notification DAO of the AppDatabase found in the calling scope;
 * parameters go unused.
 */
package com.altetor.qoqa

import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationDaoFactory : (Scope, ParametersHolder) -> NotificationDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationDao =
        scope.get<AppDatabase>().getNotificationDao()
}
