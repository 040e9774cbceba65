/*
 * Feeds each user value from the checkout model's user LiveData to UserFlowCollector.
 */
package app.viewmodel2

import app.misc.toFlowState
import checkout2.CheckoutViewModel

suspend fun CheckoutViewModel.clearIfDisconnectedCoroutine() {
    userRepository.userLiveData.toFlowState().collect(UserFlowCollector(this))
}
