package app.screens

import androidx.compose.runtime.Composable
import colors.ProvideTheme
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment

/** The one-argument content the fragment and AttributesSelectorScreen compose: the themed toolbar page. */
@Composable
fun AttributesSelectorContent(fragment: AttributesSelectorFragment) {
        // The user's theme preference is read on every run that is not skipped.
            ProvideTheme(fragment.sessionManager.themePreference.label, AttributesSelectorContent2(fragment))
}
