package app.viewmodel2

/**
 * The account-recovery screen's view model is [PaymentMethodsViewModel] (the API as repository, a
 * dialog stack and a loading flag, registered in Koin): RecoverAccountFragment and recoverAccount name it so.
 */
typealias RecoverAccountViewModel = PaymentMethodsViewModel
