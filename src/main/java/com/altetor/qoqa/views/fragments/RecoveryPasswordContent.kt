package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.DisplayMode
import app.ui3.PasswordRecoveryContent
import app.ui3.SignInOtter
import colors.LocalAppTheme

/**
 * Screen body: a full-size column on the theme background, padded 40 dp at the top, holding the
 * recovery form followed by SignInOtter.
 */
// A function, not a class implementing the @Composable type: such a class gets no invoke(Object, Object) bridge (AbstractMethodError).
fun RecoveryPasswordContent(fragment: RecoveryPasswordFragment): @Composable () -> Unit = {
        run {
            val scrollState = rememberScrollState()
            val theme = LocalAppTheme.current
            val modifier = Modifier.background(theme.colors.background.primary).fillMaxSize().verticalScroll(scrollState).padding(top = 40.dp)
            // Column layout holding the recovery form
            Column(modifier) {
            PasswordRecoveryContent(fragment.passwordViewModel.email, DisplayMode.FULLSCREEN)
            // Placed after the form because the column stacks its children from the top.
            SignInOtter(null)
            }
        }
}
