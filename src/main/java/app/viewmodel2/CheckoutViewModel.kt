package app.viewmodel2

/** The checkout view model under the name app.viewmodel2's files and the fragments use. */
typealias CheckoutViewModel = checkout2.CheckoutViewModel
