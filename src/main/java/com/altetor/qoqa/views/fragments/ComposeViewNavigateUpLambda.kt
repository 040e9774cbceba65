/*
 * Action with no arguments that pops one entry from the back stack of the view's NavController,
 * which RequestMapper looks up. The result is ignored.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import app.payment.RequestMapper
import kotlin.jvm.internal.Lambda

class ComposeViewNavigateUpLambda(private val view: ComposeView) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        RequestMapper.findNavController(view).popBackStack()
    }
}
