/*
 * Lets the user pick the app theme on the account dark-theme screen. The first selected row comes
 * from fragment.themeModel, and the selected row index is kept in remembered state. Each row gets
 * a ThemePreferenceLambda built from its index, the fragment, its title and theme pair, that index
 * state and selectedTheme. Reacting to a tap is left to that lambda.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.MessageKind
import app.ui.components.SelectableItemState
import app.ui.components.SelectableOption
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import app.models.AppPreferences
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountDarkThemeFragment

/**
 * Reads the persisted theme, pre-selects the matching row, and renders the warning message plus
 * one [SelectableOption] per [AppPreferences.Theme].
 */
@Composable
internal fun DarkThemeContent(
    fragment: AccountDarkThemeFragment,
    view: ComposeView,
    selectedTheme: MutableState<String>,
) {
    // The list order sets the row indices stored in selectedItem: 0 is dark, 1 is light and 2 is
    // system.
    val items = listOf(
        stringResource(R.string.dark_mode_active) to AppPreferences.Theme.DARK,
        stringResource(R.string.dark_mode_desactivated) to AppPreferences.Theme.LIGHT,
        stringResource(R.string.dark_mode_use_system_params) to AppPreferences.Theme.SYSTEM,
    )

    // The theme stored in the preferences
    val themePreference = fragment.themeModel.value.themePreference
    // Index of the row matching the stored theme, -1 when none matches
    val selectedItem = remember {
        // remember has no keys, so the index is worked out only on first composition. A later
        // change to themePreference does not move the selection unless the row lambda updates
        // selectedItem. With -1, no row shows as selected.
        mutableStateOf(items.indexOfFirst { (_, theme) -> theme == themePreference })
    }

    // The area containing the warning message and cells
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 40.dp)) {
        WarningMessage(
            state = WarningMessageState(
                message = view.context.getString(R.string.dark_mode_beta_warning),
                type = MessageKind.WARNING,
            ),
            modifier = Modifier.padding(bottom = 40.dp),
        )

        items.forEachIndexed { index, item ->
            val action = ThemePreferenceLambda(index, fragment, item, selectedItem, selectedTheme)
            // A row is shown as selected only when its index equals selectedItem.value. At most
            // one row is highlighted; for example, a stored SYSTEM theme gives index 2 and
            // highlights the third row.
            SelectableOption(
                state = SelectableItemState(
                    title = item.first,
                    selected = index == selectedItem.value,
                    onSelect = remember(action) { action },
                ),
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}
