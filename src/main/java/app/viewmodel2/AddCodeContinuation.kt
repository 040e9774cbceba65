package app.viewmodel2

import checkout2.CheckoutViewModel

// CheckoutViewModel.addCode keeps its suspension state in a compiler-generated continuation.
