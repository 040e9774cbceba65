/*
 * Renders one form text field from a TextFieldState: a read-only label and value when disabled, or
 * else an editable bordered field with label, helper text, error row and an optional suggestion
 * list. The typed text lives in local remembered state seeded from initialValue. Each edit,
 * autofill fill and focus loss is pushed back through state.onValueChange together with the error
 * flag computed by isTextEmpty. Focus drives editMode, which picks the border colour, width and
 * elevation, and decides whether suggestions replace the label block. Gaining focus reports the
 * field's vertical position in the root through state.onFocused.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.launch
import modifiers.autofill
import colors.AppTheme

@Composable
fun FormField(state: TextFieldState) {
    // Keyed on initialValue, so the typed text is discarded and reseeded whenever the caller
    // supplies a different initial value; a null initial value starts the field as an empty
    // string.
    val text = remember(state.initialValue) { mutableStateOf(state.initialValue ?: "") }
    // Mirrors the TextField's focus state through onFocusChanged below, and is cleared directly
    // when a suggestion is picked.
    var editMode by remember { mutableStateOf(false) }
    val view = LocalView.current
    // Despite its name this holds the column's y offset in the root layout, refreshed on every
    // layout pass, and is what state.onFocused receives.
    val height = remember { mutableStateOf(0f) }
    val coroutineScope = rememberCoroutineScope()
    // Starts from state.singleError on every composition; the onValueChange callback sets it to
    // false, so isTextEmpty calls made later in that same callback no longer see the external
    // error.
    var blockWidth = state.singleError

    // Error test shared by the border, the error row and every onValueChange report. It is true
    // when singleError is set, when a required field is blank, or when a validationRegex does not
    // match; the last two only count once focusOnceRequired is true. A null regex gives null ==
    // false, which is false, so it never fails. Example: required, text "  ", focusOnceRequired
    // true gives true.
    val isTextEmpty =
        { blockWidth || (state.required && text.value.isBlank() && state.focusOnceRequired) || (state.validationRegex?.matches(text.value) == false && state.focusOnceRequired) }

    when {
        // Read-only branch that shows state.initialValue rather than the locally edited text, so
        // any typing is not reflected here.
        !state.enabled -> {
            // Disabled layout
            Column(
                Modifier, verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                state.label?.let {
                    if (it.isNotBlank()) {
                        Text(it, color = AppTheme.colors.text.primary, style = AppTheme.typography.label)
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
                Text(state.initialValue ?: "", color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
            }
        }

        else -> { // Enabled layout
            // onGloballyPositioned records the column's root position on each layout, so the value
            // sent to onFocused is the latest placement.
            Column(
                modifier = state.modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        height.value = coordinates.positionInRoot().y
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Order matters: an error colours the border only while the field is unfocused,
                // because focus takes precedence. Example: an invalid, focused field gets the
                // focused colour; once it loses focus it turns to the error colour.
                val borderColor = when {
                    isTextEmpty() && !editMode -> AppTheme.colors.error
                    editMode -> AppTheme.colors.border.focused
                    text.value.isNotBlank() -> AppTheme.colors.text.primary
                    else -> AppTheme.colors.border.unfocused
                }

                // Suggestions need focus plus a non-null, non-empty list, so they disappear as
                // soon as the field loses focus.
                val isAutoCompletePropositionsVisible = editMode &&
                        state.autoCompletePropositions != null &&
                        state.autoCompletePropositions.isNotEmpty()

                // Query field
                when {
                    // While suggestions show, they take the place of the label, helper and error
                    // block above the input rather than overlaying it.
                    isAutoCompletePropositionsVisible -> {
                        Surface(
                            modifier = Modifier
                                .padding(bottom = 12.dp)
                                .border(4.dp, borderColor, AppTheme.shapes.small),
                            shape = AppTheme.shapes.small,
                            elevation = 4.dp
                        ) {
                            Column(Modifier.padding(vertical = 16.dp)) {
                                // At most the first four suggestions are listed, whatever the list
                                // size.
                                state.autoCompletePropositions.take(4)
                                    .forEach { autoCompleteProposition ->
                                        Text(
                                            autoCompleteProposition,
                                            style = AppTheme.typography.body,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 24.dp, vertical = 8.dp)
                                                .clickable {
                                                    // Picking a suggestion sets the text and leaves edit
                                                    // mode, but does not call state.onValueChange itself
                                                    // here.
                                                    text.value = autoCompleteProposition
                                                    editMode = false
                                                    view.clearFocus()
                                                })
                                    }
                            }
                        }
                    }

                    else -> {
                        Column(
                            Modifier, verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Field label
                            state.label?.let {
                                if (it.isNotBlank()) {
                                    Text(it, color = AppTheme.colors.text.primary, style = AppTheme.typography.label)
                                }
                            }

                            // Helper text is shown only when non-blank; state.helper is passed
                            // directly once the null check has passed.
                            state.helper?.let {
                                if (!it.isBlank())
                                    Text(
                                        state.helper,
                                        modifier = Modifier.padding(top = 4.dp),
                                        style = AppTheme.typography.body,
                                        color = AppTheme.colors.text.primary
                                    )
                            }

                            Spacer(modifier = Modifier.height(8.dp))
                            // The error row uses the same test as the border, so a red border and
                            // the warning row appear together while unfocused; while focused the
                            // row stays but the border does not turn red.
                            if (isTextEmpty()) {
                                Spacer(
                                    modifier = Modifier
                                        .height(8.dp)
                                )
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Icon(
                                        painterResource(id = R.drawable.ic_warning),
                                        null,
                                        modifier = Modifier
                                            .height(24.dp)
                                            .width(24.dp),
                                        tint = AppTheme.colors.text.primary
                                    )
                                    Text(
                                        text = when {
                                            // The built-in required message wins only for blank
                                            // required text; every other error, including
                                            // singleError, shows validationError, or an empty line
                                            // beside the icon when that is null.
                                            text.value.isBlank() && state.required -> stringResource(R.string.field_needs_to_be_filled)
                                            else -> state.validationError ?: ""
                                        },
                                        modifier = Modifier.padding(start = 12.dp),
                                        style = AppTheme.typography.body,
                                        color = AppTheme.colors.text.primary
                                    )
                                }
                                Spacer(modifier = Modifier.height(4.dp))
                            }
                        }
                    }
                }

                // Pairs the shape with a height modifier: a multi-line field gets the small shape
                // and grows from a 112dp minimum, while a single-line field gets the large shape
                // at a fixed 55dp.
                val cornerShape =
                    if (state.multiLine)
                        AppTheme.shapes.small to Modifier.defaultMinSize(minHeight = 112.dp)
                    else
                        AppTheme.shapes.large to Modifier.height(55.dp)
                // The border is thin (2dp) only when unfocused with no error; focus or an error
                // thickens it to 4dp. The surface also lifts to 24dp elevation while editing.
                Surface(
                    modifier = cornerShape.second
                        .fillMaxWidth()
                        .border(
                            if (!editMode && !isTextEmpty()) 2.dp else 4.dp,
                            borderColor,
                            cornerShape.first
                        ),
                    shape = cornerShape.first,
                    color = state.backgroundColor ?: AppTheme.colors.background.primary,
                    elevation = if (editMode) 24.dp else 0.dp
                ) {
                    // Autofill hooks are attached only when autofillTypes is set; a filled value
                    // replaces the text and is reported right away, as typing would be.
                    val autofillModifier = state.autofillTypes?.let { autofillTypes ->
                        Modifier.autofill(autofillTypes) { filledValue ->
                            text.value = filledValue
                            state.onValueChange(filledValue, isTextEmpty())
                        }
                    } ?: Modifier
                    // Single-line fields also get wrapContentHeight before filling the surface.
                    // The test tag falls back to "notag" when there is no label.
                    TextField(
                        value = text.value,
                        modifier = (if (!state.multiLine) autofillModifier.wrapContentHeight() else autofillModifier)
                            .fillMaxSize()
                            .onFocusChanged { focusState ->
                                editMode = focusState.isFocused
                                if (focusState.isFocused) {
                                    // onFocused is run inside the composable's coroutine scope
                                    // with the last recorded root y offset.
                                    coroutineScope.launch { state.onFocused(height.value) }
                                } else {
                                    // Losing focus re-reports the current text so the caller gets
                                    // the final error flag, which may now count because of
                                    // focusOnceRequired.
                                    state.onValueChange(text.value, isTextEmpty())
                                }
                            }
                            .testTag(state.label ?: "notag"),
                        label = null,
                        leadingIcon = null,
                        trailingIcon = null,
                        textStyle = AppTheme.typography.body,
                        maxLines = if (state.multiLine) 15 else 1,
                        onValueChange = { newValue ->
                            blockWidth = false
                            text.value = newValue
                            state.onValueChange(newValue, isTextEmpty())
                        },
                        enabled = state.isEditionEnabled,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = AppTheme.colors.text.primary,
                            backgroundColor = state.backgroundColor ?: AppTheme.colors.background.primary,
                            cursorColor = AppTheme.colors.text.primary
                        ),
                        visualTransformation = when {
                            // Masking is chosen from the keyboard type alone, so any field
                            // declared with a password keyboard shows dots.
                            state.keyboardOptions.keyboardType == KeyboardType.Password -> PasswordVisualTransformation()

                            else -> VisualTransformation.None
                        },
                        keyboardOptions = state.keyboardOptions,
                        keyboardActions = state.keyboardActions,
                        placeholder = {
                            state.placeholder?.let { Text(it) }
                        }
                    )
                }
            }
        }
    }
}
