/*
 * Builds a CouponCodeDetailsRepository for Koin; each of its four arguments is looked up by type,
 * and a missing definition fails when the singleton is first requested.
 */
package app.di

import app.models.CouponCodeDetailsRepository
import org.koin.core.definition.Definition

internal val checkoutFactory: Definition<CouponCodeDetailsRepository> = {
    CouponCodeDetailsRepository(
        couponApi = get(),
        config = get(),
        userRepository = get(),
        couponDatabase = get()
    )
}
