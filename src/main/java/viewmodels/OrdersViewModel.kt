package viewmodels

// The orders list's view model is app.viewmodel2.PurchasesViewModel.
typealias OrdersViewModel = app.viewmodel2.PurchasesViewModel
