package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppTheme

/** A search text field: its text (null for none), where it stands, and what typing calls. */
data class SearchFieldState(val text: String?, val modifier: Modifier, val onTextChanged: (String) -> Unit)

@Composable
fun SearchField(state: SearchFieldState) {
    TextField(state.text.orEmpty(), state.onTextChanged, state.modifier.fillMaxWidth(), singleLine = true)
}

/** A field showing the chosen value (or its prompt), with an optional label; a tap opens the choice. */
data class SelectFieldState(val text: String, val label: String?, val onClick: () -> Unit)

@Composable
fun SelectField(state: SelectFieldState, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().clickable(onClick = state.onClick).padding(vertical = 12.dp)) {
        state.label?.let { Text(it, color = AppTheme.colors.text.secondary) }
        Text(state.text, color = AppTheme.colors.text.primary)
    }
}
