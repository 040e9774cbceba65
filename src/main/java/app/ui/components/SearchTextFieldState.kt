/*
 * Configures a search field: its optional starting text, placeholder, modifier and text-change
 * callback.
 */
package app.ui.components

import androidx.compose.ui.Modifier

data class SearchTextFieldState(
    val initialValue: String? = null,
    val placeholder: String? = null,
    val modifier: Modifier = Modifier,
    val onTextChanged: ((String) -> Unit)? = null,
)
