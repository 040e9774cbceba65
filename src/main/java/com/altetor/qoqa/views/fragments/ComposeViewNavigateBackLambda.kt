/*
 * Back action with no arguments: it pops the back stack of the NavController that RequestMapper
 * finds for the view and drops the Boolean result.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import app.payment.RequestMapper
import kotlin.jvm.internal.Lambda

class ComposeViewNavigateBackLambda(private val view: ComposeView) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        RequestMapper.findNavController(view).popBackStack()
    }
}
