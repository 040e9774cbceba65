/*
 * Refresh callback that passes true to the sushi view model's loading holder and then launches two
 * refresh coroutines, OffersMosaicRefreshCoroutine and MosaicRefreshCoroutine, in that view
 * model's viewModelScope.
 */
package com.altetor.qoqa.views.fragments

import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import kotlinx.coroutines.launch
import app.viewmodel2.MosaicRefreshCoroutine
import app.viewmodel2.OffersMosaicRefreshCoroutine

class HomeRefreshAction2(homeFragment: HomeFragment) : Function0<Unit> {
    val fragment: HomeFragment = homeFragment

    override fun invoke() {
        val sushiViewModel = fragment.getSushiViewModel()
        sushiViewModel.loading.j(true)
        val coroutineScope1 = sushiViewModel.viewModelScope
        // Each launch gets its own CoroutineErrorHandler and runs concurrently with the other;
        // both are cancelled along with viewModelScope.
        coroutineScope1.launch(CoroutineErrorHandler(), block = OffersMosaicRefreshCoroutine(sushiViewModel, null))
        val coroutineScope2 = sushiViewModel.viewModelScope
        coroutineScope2.launch(CoroutineErrorHandler(), block = MosaicRefreshCoroutine(sushiViewModel, null))
    }
}
