package app.viewmodel2

// CheckoutViewModel.addCode keeps its suspension state in a compiler-generated continuation.
