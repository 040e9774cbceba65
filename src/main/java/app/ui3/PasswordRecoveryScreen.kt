/*
 * A Compose password-recovery form: a title and an explanation styled by DisplayMode, one email
 * field and a continue button. Typed text lives in the local login state. A click clears focus
 * and, for non-blank input, marks the ProgressViewModel as in progress and launches
 * RecoveryPasswordSubmitCoroutine in the view model's scope. The button shows loading while that
 * state reports inProgress. Any dialog content emitted by the view model is composed above the
 * form.
 */
package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import ch.alpsoft.qoqa.ui.R
import app.ui.components.FormField
import app.ui.components.ShowDialog
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import colors.LocalAppColors
import colors.LocalAppTypography
import app.viewmodel2.ProgressViewModel
import app.viewmodel2.RecoveryPasswordSubmitCoroutine
import androidx.compose.ui.ExperimentalComposeUiApi

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PasswordRecoveryContent(
	back: String? = null,
	displayMode: DisplayMode = DisplayMode.FULLSCREEN
) {
	// login starts empty whatever back is, and changes only through the field's onValueChange
	// callback.
	var login by remember { mutableStateOf("") }
	val viewModel = koinViewModel<ProgressViewModel>()
	// observeAsState yields null until the first value arrives, which is why progress is read as
	// uiState?.inProgress == true.
	val uiState by viewModel.state.observeAsState()
	val focusManager = LocalFocusManager.current

	// a pending dialog event is shown once
	val dialogEvent = viewModel.content.observeAsState().value
	val dialogContent = dialogEvent?.content()
	// ShowDialog is composed only while the event yields a non-null content factory, whose result
	// is passed in.
	if (dialogContent != null) {
		ShowDialog(dialogContent())
	}

	Column(
		modifier = Modifier.padding(horizontal = 16.dp)
	) {
		// Fullscreen uses the larger 24 title style, and a modal uses the 18 one.
		val title = when (displayMode) {
			DisplayMode.FULLSCREEN -> LocalAppTypography.current.title_24
			DisplayMode.MODAL -> LocalAppTypography.current.title2_18
		}

		val subtitle = when (displayMode) {
			DisplayMode.FULLSCREEN -> LocalAppTypography.current.card_text
			DisplayMode.MODAL -> LocalAppTypography.current.page_text
		}

		Text(
			text = stringResource(id = R.string.password_recovery_title),
			color = LocalAppColors.current.text.primary,
			style = title
		)

		// Fullscreen pads the explanation 24dp above and below; a modal uses 16dp above and 24dp
		// below.
		val padding = when (displayMode) {
			DisplayMode.FULLSCREEN -> Modifier
				.padding(vertical = 24.dp)
			DisplayMode.MODAL -> Modifier
				.padding(top = 16.dp, bottom = 24.dp)
		}

		Text(
			text = stringResource(id = R.string.recovery_password_text),
			modifier = padding,
			color = LocalAppColors.current.text.primary,
			style = subtitle
		)
		// the field starts from the given text, the typed value is kept in login
		FormField(
			TextFieldState(
				initialValue = back,
				label = stringResource(id = R.string.login_lost_password_text),
				multiLine = false,
				autofillTypes = listOf(AutofillType.EmailAddress),
				onValueChange = { value, _ ->
					login = value
				}
			)
		)
		StandardButton(
			StandardButtonState(
				text = stringResource(id = R.string.password_recovery_continue),
				icon = null,
				enabled = true,
				loading = uiState?.inProgress == true,
				onClick = {
					focusManager.clearFocus(true)
					if (!login.isBlank()) {
						// The current text is copied so that the coroutine submits the value
						// present at click time.
						val email = login
						// The in-progress state is set before launching, so the button switches to
						// loading on this click rather than when the coroutine starts.
						viewModel.state.value = ProgressViewModel.State(true)
						viewModel.viewModelScope.launch {
							RecoveryPasswordSubmitCoroutine(viewModel, email).run()
						}
					}
				}
			),
			modifier = Modifier
				.padding(top = 24.dp)
				.fillMaxWidth()
		)
		// The spacer keeps 32dp of space below the button.
		Spacer(Modifier.height(32.dp))
	}
}
