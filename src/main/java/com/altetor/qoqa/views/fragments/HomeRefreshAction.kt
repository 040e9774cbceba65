/*
 * A refresh callback for HomeFragment that marks its view model as loading, then reloads all data
 * in the view model's scope using CoroutineErrorHandler.
 */
package com.altetor.qoqa.views.fragments

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.support2.CoroutineErrorHandler

internal class HomeRefreshAction(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.sushiViewModel
        viewModel.loading.value = true
        viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
            viewModel.refreshAll()
        }
    }
}
