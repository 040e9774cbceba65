package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.models.AppPreferences
import colors.AppTheme
import com.altetor.qoqa.views.fragments.EditCancelOrderFragment
import org.koin.android.ext.android.get

/** The edit/cancel page's ComposeView content: insets applied, then the page in the theme the user picked. */
@Composable
fun EditCancelOrderContent(fragment: EditCancelOrderFragment, view: ComposeView) {
    fragment.applyInsetsAndContent(view)
    val appPreferences: AppPreferences = remember { fragment.get() }
    AppTheme.ProvideTheme(appPreferences.themePreference.label) { app.screens.EditCancelOrderContent(fragment)() }
}
