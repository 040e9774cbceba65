/*
 * Registers the app's view model factories in one Koin module, so that a screen asking for a view
 * model type gets an instance built from other definitions in the graph. Entries take three forms.
 * A lambda calls the constructor with one get() per argument. viewModelOf takes a constructor
 * reference and resolves each parameter itself. viewModel(definition = ...) hands over an object
 * declared elsewhere.
 */
package com.altetor.qoqa

import app.viewmodel2.AccountAlertsViewModel
import app.viewmodel2.AccountEmailViewModel
import app.viewmodel2.AccountRepoViewModel
import app.viewmodel2.AccountViewModel
import app.viewmodel2.AccountViewModel2
import app.viewmodel2.CampaignViewModel
import app.viewmodel2.CheckoutPaymentSuccessViewModel
import checkout2.CheckoutViewModel
import app.viewmodel2.ConnectionViewModel
import app.viewmodel2.DialogStateViewModel
import app.viewmodel2.NotificationSettingsViewModel
import app.viewmodel2.OfferSpaceViewModel
import app.viewmodel2.OfferSpaceViewModel2
import app.viewmodel2.PasswordEditViewModel
import app.viewmodel2.PaymentMethodsViewModel
import app.viewmodel2.PhoneValidationViewModel
import app.viewmodel2.PickPointSearchViewModel
import app.viewmodel2.PostLikeViewModel
import app.viewmodel2.ProgressViewModel
import app.viewmodel2.SurveyViewModel
import app.viewmodel2.ThematicViewModel
import app.viewmodel2.UniverseListViewModel
import app.viewmodel2.UniversesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

object AppViewModelModule {

    /**
     * Kotlin initialises this value when AppViewModelModule is first accessed. Koin must load the
     * module before any of these view models can be resolved.
     */
    val appModule = module {
        // CheckoutViewModel comes from the checkout2 package, not app.viewmodel2. Each of the
        // eleven get() calls is resolved by its parameter's type, so adding or changing a
        // constructor parameter needs a matching edit here.
        viewModel { CheckoutViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // viewModelOf resolves every constructor parameter by type, so a new parameter needs no
        // edit here, only an existing definition for its type.
        viewModelOf(::OfferSpaceViewModel2)
        // A definition object of this kind is a function of (Scope, ParametersHolder), which
        // matches Koin's definition type. It has the same shape as the DAO factories in this
        // package.
        viewModel(definition = ShippingViewModelDefinition)
        viewModelOf(::PickPointSearchViewModel)
        viewModelOf(::CheckoutPaymentSuccessViewModel)
        viewModelOf(::PostLikeViewModel)
        viewModelOf(::ProgressViewModel)
        viewModelOf(::ConnectionViewModel)
        // An explicit lambda instead of viewModelOf. Both constructor arguments are looked up by
        // type when the view model is created.
        viewModel { DialogStateViewModel(get(), get()) }
        viewModelOf(::PaymentMethodsViewModel)
        viewModel(definition = LanguageViewModelDefinition)
        viewModel(definition = PaymentViewModelInitializer)
        viewModel(definition = TripleViewModelInitializer)
        viewModelOf(::UniversesViewModel)
        viewModelOf(::ThematicViewModel)
        viewModelOf(::SurveyViewModel)
        viewModelOf(::OfferSpaceViewModel)
        viewModelOf(::NotificationSettingsViewModel)
        viewModelOf(::UniverseListViewModel)
        viewModelOf(::AccountRepoViewModel)
        viewModelOf(::PhoneValidationViewModel)
        // app.viewmodel2's AccountViewModel; AccountViewModel2 below names the same class.
        viewModel { AccountViewModel(get(), get(), get()) }
        viewModelOf(::PasswordEditViewModel)
        viewModelOf(::AccountEmailViewModel)
        viewModelOf(::CampaignViewModel)
        viewModel(definition = CartViewModelDefinition)
        viewModel(definition = CheckoutViewModelDefinition)
        viewModel(definition = OrderViewModelDefinition)
        viewModel(definition = ProfileViewModelDefinition)
        viewModel(definition = ProductViewModelDefinition)
        viewModel(definition = SettingsViewModelDefinition)
        viewModel(definition = CheckoutFlowViewModelDefinition)
        viewModelOf(::AccountAlertsViewModel)
        viewModel(definition = NotificationViewModelDefinition)
        viewModel(definition = FilterViewModelDefinition)
        viewModel(definition = SubscriptionViewModelDefinition)
    }
}
