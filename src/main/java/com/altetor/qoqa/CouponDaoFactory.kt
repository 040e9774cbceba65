/*
 * Koin definition that hands out the coupon DAO of the AppDatabase resolved in the calling scope,
 * ignoring parameters.
 */
package com.altetor.qoqa

import com.altetor.qoqa.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CouponDaoFactory : (Scope, ParametersHolder) -> CouponDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CouponDao =
        scope.get<AppDatabase>().getCouponDao()
}
