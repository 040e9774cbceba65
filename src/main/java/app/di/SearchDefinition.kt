/*
 * Builds a CouponCodesRepository for Koin, resolving api, appConfig, userModel and couponCodeStore
 * by type.
 */
package app.di

import app.models.CouponCodesRepository
import org.koin.core.definition.Definition

internal val searchFactory: Definition<CouponCodesRepository> = {
    CouponCodesRepository(
        api = get(),
        appConfig = get(),
        userModel = get(),
        couponCodeStore = get()
    )
}
