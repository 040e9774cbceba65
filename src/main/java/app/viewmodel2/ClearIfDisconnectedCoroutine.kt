package app.viewmodel2

import checkout2.CheckoutViewModel

suspend fun CheckoutViewModel.clearIfDisconnectedCoroutine() {
    // Suspends while collecting; the collector clears checkout data after logout.
    app.misc.toFlowState(userRepository.userLiveData).collect(UserFlowCollector(this))
}
