package app.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction

/**
 * A one-line search field (written from PickPostContent's call): starts with [text], shows [hint]
 * while empty, and hands the typed text to [onSearch] when the keyboard's search key is pressed.
 */
class SearchBarState(
    val text: String?,
    val hint: String,
    val modifier: Modifier,
    val onSearch: (String) -> Unit,
)

@Composable
fun SearchBar(state: SearchBarState) {
    var text by remember { mutableStateOf(state.text.orEmpty()) }
    TextField(
        value = text,
        onValueChange = { text = it },
        modifier = state.modifier,
        placeholder = { Text(state.hint) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { state.onSearch(text) }),
    )
}
