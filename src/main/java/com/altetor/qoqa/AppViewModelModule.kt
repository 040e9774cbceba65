package com.altetor.qoqa

import app.base.MaintenanceViewModel
import app.viewmodel2.AccountAlertsViewModel
import app.viewmodel2.AccountConversationViewModel
import app.viewmodel2.AccountDiscountsViewModel
import app.viewmodel2.AccountEmailViewModel
import app.viewmodel2.AccountPaymentMethodsViewModel
import app.viewmodel2.AccountPiqassoViewModel
import app.viewmodel2.AccountRepoViewModel
import checkout2.AccountViewModel
import app.viewmodel2.AccountViewModel2
import app.viewmodel2.CampaignViewModel
import app.viewmodel2.CheckoutPaymentSuccessViewModel
import checkout2.CheckoutViewModel
import app.viewmodel2.ConnectionViewModel
import app.viewmodel2.CouponViewModel
import app.viewmodel2.DialogStateViewModel
import app.viewmodel2.DialogViewModel
import app.viewmodel2.LiveShoppingPlayer
import app.viewmodel2.NotificationSettingsViewModel
import app.viewmodel2.OfferSpaceViewModel
import app.viewmodel2.OfferSpaceViewModel2
import checkout2.OrderViewModel
import app.viewmodel2.PasswordEditViewModel
import app.viewmodel2.PaymentMethodsViewModel
import app.viewmodel2.PhoneValidationViewModel
import app.viewmodel2.PickPointSearchViewModel
import app.viewmodel2.PostLikeViewModel
import app.viewmodel2.ProgressViewModel
import app.viewmodel2.PurchasesViewModel
import app.viewmodel2.SelectableListViewModel
import checkout2.ShippingAddressScreen
import app.viewmodel2.SurveyViewModel
import checkout2.TestNotificationViewModel
import app.viewmodel2.ThematicViewModel
import app.viewmodel2.UniverseListViewModel
import app.viewmodel2.UniversesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

object AppViewModelModule {

    /**
     * Definitions resolve lazily, so a missing dependency fails only when that view model is first
     * requested.
     */
    val appModule = module {
        // Each get() is resolved by its constructor parameter's type, so the count must match the
        // constructor exactly.
        viewModel { CheckoutViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // viewModelOf resolves every constructor parameter itself, so added parameters need only a
        // registered type.
        viewModelOf(::OfferSpaceViewModel2)
        viewModel { MaintenanceViewModel(get(), get(), get()) }
        viewModelOf(::PickPointSearchViewModel)
        viewModelOf(::CheckoutPaymentSuccessViewModel)
        viewModelOf(::PostLikeViewModel)
        viewModelOf(::ProgressViewModel)
        viewModelOf(::ConnectionViewModel)
        viewModel { DialogStateViewModel(get(), get()) }
        viewModelOf(::PaymentMethodsViewModel)
        viewModel { SelectableListViewModel(get()) }
        viewModel { AccountDiscountsViewModel(get(), get()) }
        viewModel { AccountPaymentMethodsViewModel(get(), get(), get()) }
        viewModelOf(::UniversesViewModel)
        viewModelOf(::ThematicViewModel)
        viewModelOf(::SurveyViewModel)
        viewModelOf(::OfferSpaceViewModel)
        viewModelOf(::NotificationSettingsViewModel)
        viewModelOf(::UniverseListViewModel)
        viewModelOf(::AccountRepoViewModel)
        viewModelOf(::PhoneValidationViewModel)
        // This is checkout2's AccountViewModel, a separate class from AccountViewModel2 below.
        viewModel { AccountViewModel(get()) }
        viewModelOf(::PasswordEditViewModel)
        viewModelOf(::AccountEmailViewModel)
        viewModelOf(::CampaignViewModel)
        viewModel { OrderViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { DialogViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { AccountViewModel2(get()) }
        viewModel { AccountPiqassoViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { ShippingAddressScreen(get(), get(), get(), get(), get()) }
        viewModel { LiveShoppingPlayer(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { TestNotificationViewModel(get(), get(), get()) }
        viewModelOf(::PurchasesViewModel)
        viewModelOf(::AccountAlertsViewModel)
        // All twelve dependencies must be declared in a loaded module, or requesting this view
        // model throws.
        viewModel { CouponViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { AccountConversationViewModel(get(), get(), get(), get(), get(), get(), get()) }
    }
}
