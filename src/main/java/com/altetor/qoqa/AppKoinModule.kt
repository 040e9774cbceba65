/*
 * Registers the AppDatabase and sixteen DAO-backed service bindings as Koin singletons. Every one
 * of these bindings gets its instance from that single AppDatabase. The first eight reuse the
 * definition lambdas declared in the sibling files, and the last eight inline the same
 * get<AppDatabase>() call.
 */
package com.altetor.qoqa

import app.database2.AddressService
import app.database2.BasketService
import app.database2.CartService
import app.database2.DetailService
import app.database2.FavoriteService
import app.database2.ItemService
import app.database2.LocationService
import app.database2.MarketingService
import app.database2.NotificationService
import app.database2.OrderService
import app.database2.ProductService
import app.database2.RecentlyViewedService
import app.database2.SessionService
import app.database2.SettingsService
import app.database2.VariantRepository
import app.database2.WishlistService
import com.altetor.qoqa.database.AppDatabase
import org.koin.core.module.Module

/**
 * This is a receiver lambda on Module, so it registers nothing until it is applied to a Koin
 * Module. Singles are created on first lookup, so the order of the bindings here does not matter.
 */
val AppKoinModule: Module.() -> Unit = {
    single<AppDatabase>(definition = AppDatabaseProvider)

    single<ProductService>(definition = AppDatabaseCartDaoDefinition)
    single<ItemService>(definition = AppDatabaseOrderDaoDefinition)
    single<BasketService>(definition = AppDatabaseProductDaoDefinition)
    single<AddressService>(definition = AppDatabaseUserDaoDefinition)
    single<VariantRepository>(definition = AppDatabaseBrandDaoDefinition)
    single<CartService>(definition = AppDatabaseCategoryDaoDefinition)
    single<RecentlyViewedService>(definition = AppDatabaseWishlistDaoDefinition)
    single<MarketingService>(definition = AppDatabaseDealDaoDefinition)

    single<DetailService> { get<AppDatabase>().getCouponDao() }
    single<FavoriteService> { get<AppDatabase>().getNotificationDao() }
    single<LocationService> { get<AppDatabase>().getOrderDao() }
    single<OrderService> { get<AppDatabase>().getFavoriteDao() }
    single<SettingsService> { get<AppDatabase>().getBasketDao() }
    single<WishlistService> { get<AppDatabase>().getOfferDao() }
    single<SessionService> { get<AppDatabase>().getSushiDao() }
    single<NotificationService> { get<AppDatabase>().getUserDao() }
  }
