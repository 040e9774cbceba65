package app.screens

import androidx.compose.runtime.Composable
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import colors.ProvideTheme

class AttributesSelectorScreen(private val fragment: AttributesSelectorFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Theme colours come from the shared view model's state, read when this composes.
        ProvideTheme(colors = fragment.sharedViewModel.value.state().background) {
            AttributesSelectorContent(fragment)
        }
    }
}
