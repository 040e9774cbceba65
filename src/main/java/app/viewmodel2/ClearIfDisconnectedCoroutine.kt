package app.viewmodel2

import androidx.lifecycle.asFlow
import checkout2.CheckoutViewModel

suspend fun CheckoutViewModel.clearIfDisconnectedCoroutine() {
    // Suspends while collecting; the collector clears checkout data after logout.
    userRepository.userLiveData.asFlow().collect(UserFlowCollector(this))
}
