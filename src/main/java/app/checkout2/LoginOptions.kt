/*
 * Stacks two full-width login buttons, the one wired to onFBClick above the one wired to
 * onGoogleClick with a 16 dp gap between them, and passes the same isDisc flag to both.
 */
package app.checkout2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.components.ConnectWithButtons as LoginButton
import app.ui.components.LoginWithButtonState as LoginButtonSpec

@Composable
fun LoginOptions(
    isDisc: Boolean,
    onFBClick: () -> Unit,
    onGoogleClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The two button specs differ only in their first integer argument and in their callback.
        LoginButton(LoginButtonSpec(2, isDisc, onFBClick))
        Spacer(modifier = Modifier.height(16.dp))

        LoginButton(LoginButtonSpec(1, isDisc, onGoogleClick))
    }
}
