package app.screens

import androidx.compose.runtime.Composable
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import colors.ProvideTheme

// A function, not a class implementing the @Composable type: such a class gets no invoke(Object, Object) bridge (AbstractMethodError).
fun AttributesSelectorScreen(fragment: AttributesSelectorFragment): @Composable () -> Unit = {
        // Theme colours come from the user's theme preference, read when this composes.
        ProvideTheme(fragment.sessionManager.themePreference.label) {
            AttributesSelectorContent(fragment)
        }
}
