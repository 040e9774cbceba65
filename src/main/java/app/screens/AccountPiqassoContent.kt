/*
 * Builds the Piqasso account screen as a themed logo followed by a centered notice that a
 * subscription is not available. The fragment first prepares the hosting ComposeView, then the
 * theme label from the injected preferences wraps the logo and the padded text.
 */
package app.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.QoqaLogo
import app.models.AppPreferences
import colors.QoqaTheme
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountPiqassoFragment
import org.koin.androidx.compose.get

/**
 * Content of the Piqasso account screen.
 */
@Composable
fun AccountPiqassoContent(
    accountFragment: AccountPiqassoFragment,
    composeView: ComposeView,
) {
    // Runs on every recomposition, before any content is emitted, so the fragment configures the
    // view it hosts each time.
    accountFragment.setupComposeView(composeView)

    // The theme comes from the Koin-provided AppPreferences: the stored theme's label is passed
    // on.
    get<AppPreferences>().run {
        QoqaTheme(themePreference.label) {
            QoqaLogo()
            Text(
                accountFragment.getString(R.string.account_piqasso_dialog_subscription_not_available),
                modifier = Modifier.padding(20.dp),
                textAlign = TextAlign.Center,
                color = QoqaTheme.colors.surface.onPrimary,
            )
        }
    }
}
