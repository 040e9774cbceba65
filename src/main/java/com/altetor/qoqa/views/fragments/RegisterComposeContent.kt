/*
 * A composable lambda that renders the register fragment's Content, passing the fixed argument 16.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

internal class RegisterComposeContent(
    private val fragment: RegisterFragment,
) : Lambda<Unit>(2), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.Content(16)
    }
}
