/*
 * Renders the login fragment's own Content composable.
 */
package app.screens

import androidx.compose.runtime.Composable
import com.altetor.qoqa.views.fragments.LoginFragment

@Composable
fun LoginContent(fragment: LoginFragment) {
    fragment.Content()
}
