/*
 * Bundles a form text field's configuration (initial text, label, validation, keyboard, autofill,
 * styling and a value-change callback) with a hook that scrolls the form to a focused field. The
 * file-level opt-in covers the experimental autofill types it references.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * Only focusOnceRequired is a var, so it can be flipped on an existing instance. The default
 * keyboard uses sentence capitalization, autocorrect, a text keyboard and a Next action.
 */
data class TextFieldState(
    val initialValue: String? = null,
    val label: String? = null,
    val placeholder: String? = null,
    val helper: String? = null,
    val validationError: String? = null,
    val validationRegex: Regex? = null,
    val required: Boolean = false,
    val keyboardOptions: KeyboardOptions = KeyboardOptions(KeyboardCapitalization.Sentences, true, KeyboardType.Text, ImeAction.Next),
    val keyboardActions: KeyboardActions = KeyboardActions(),
    var focusOnceRequired: Boolean = false,
    val autoCompletePropositions: List<String>? = null,
    val multiLine: Boolean = false,
    val singleError: Boolean = false,
    val backgroundColor: Color? = null,
    val modifier: Modifier = Modifier,
    val scrollState: ScrollState? = null,
    val enabled: Boolean = true,
    val isEditionEnabled: Boolean = true,
    val autofillTypes: List<AutofillType>? = null,
    val onValueChange: (String, Boolean) -> Unit = { _, _ -> }
) {
    /** FormField hands in the focused field's position in the root; scrollState, if any, scrolls there. */
    suspend fun onFocused(position: Float) {
        // The position is truncated toward zero, so 120.7 becomes 120. With no scrollState,
        // nothing happens.
        scrollState?.scrollTo(position.toInt())
    }
}
