/*
 * Reload callback for the discounts list: it pushes a new AccountDiscountsContentSource onto the
 * current contentState event. A null event stays null, so push never runs.
 */
package com.altetor.qoqa.views.fragments

import kotlin.jvm.internal.Lambda
import viewmodel.AccountDiscountsContentSource

class AccountDiscountsReloadAction(private val fragment: AccountDiscountsFragment) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val viewModel = this.fragment.viewModel
        val contentSource = AccountDiscountsContentSource(viewModel)
        val contentState = viewModel.contentState
        val event = contentState.value
        contentState.value = event?.push(contentSource)
    }
}
