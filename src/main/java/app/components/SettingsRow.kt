package app.components

import androidx.compose.runtime.Composable
import app.ui.components.ButtonActionListState
import app.ui.components.FieldSection

/** A settings row: its title, leading to [onClick] (the profile's entries to the pseudo, e-mail, phone and password). */
data class SettingsRowState(
    val title: String,
    val onClick: () -> Unit,
)

/** Drawn as the account menu draws its rows (FieldSection). */
@Composable
fun SettingsRow(state: SettingsRowState) {
    FieldSection(ButtonActionListState(title = state.title, onClick = state.onClick))
}
