/*
 * Renders a scrollable pick-up profile form with first name, last name, phone and user ID fields,
 * prefilled from the fragment's arguments, and a save button. Each field's text lives in a
 * remembered MutableState that its onValueChange writes back to. The four states are handed to
 * PickPostProfileSaver as the button's click handler. The fragment's view model drives a dialog
 * LiveData, whose content is shown when present, and an isLoading LiveData that sets the button's
 * loading state.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.support2.ValidationPatterns
import app.ui.components.ShowDialog
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.PickPostProfileFragment
import app.ui.components.FormField
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import colors.AppTheme

class PickPostProfileContent(
	private val fragment: PickPostProfileFragment
) {

	@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
	@Composable
	operator fun invoke() {
			// One scroll state feeds the column's verticalScroll and is also passed to every field
			// as scrollState, so they all work against the same scroll position.
			val insets = rememberScrollState()
			val currentFragment = fragment
			val event = currentFragment.viewModel.dialog.observeAsState().value
			val content = event?.content()
			// A dialog is shown only while an event exists and its content() returns non-null.
			// ShowDialog receives the result of calling that content.
			if (content != null) {
				ShowDialog(content())
			}
			val modifier = Modifier
			val fillModifier = modifier.fillMaxSize()
			// The background comes before verticalScroll and the padding after it, so the
			// background covers the full screen while the 16dp horizontal padding applies inside
			// the scrolled content.
			val scrollModifier = fillModifier.background(AppTheme.colors.background.primary).verticalScroll(insets)
			val columnModifier = scrollModifier.padding(horizontal = 16.dp)
			Column(columnModifier) {
			// remember runs this initializer only on the first composition, and later passes reuse
			// the stored state, so typed text survives recomposition. A null first name starts as
			// an empty string, and the last name below is handled the same way.
			val firstName = remember {
				var remembered = currentFragment.args.firstname
				if (remembered == null) {
					remembered = ""
				}
				mutableStateOf(remembered)
			}
			val lastName = remember {
				var remembered = currentFragment.args.lastname
				if (remembered == null) {
					remembered = ""
				}
				mutableStateOf(remembered)
			}
			var str: String = ""
			// The phone state starts from the argument when one is present, otherwise from the
			// empty str.
			val phone = remember {
				val remembered = currentFragment.args.phoneNumber
				if (remembered != null) {
					str = remembered
				}
				mutableStateOf(str)
			}
			// Unlike the other fields, the user ID is stored exactly as the argument gives it,
			// with no empty-string default.
			val userId = remember { mutableStateOf(currentFragment.args.userPickPostNumber) }
			val focusManager = LocalFocusManager.current
			val keyboardController = LocalSoftwareKeyboardController.current
			val title = stringResource(R.string.pickpost_title)
			val typography = AppTheme.typography
			val titleStyle = typography.title
			val titleColors = AppTheme.colors
			val titleColor = titleColors.text.primary
			val titleModifier = modifier.padding(top = 40.dp, bottom = 35.dp)
			Text(
				title,
				titleModifier,
				titleColor,
				style = titleStyle
			)
			// The field gets the current state value as initialValue and writes edits back through
			// onValueChange, whose second argument is ignored. Writing the state triggers a
			// recomposition with the new value.
			val value = firstName.value
			val firstNameLabel = stringResource(R.string.address_firstname)
			val firstNameOptions = KeyboardOptions(KeyboardCapitalization.Words, imeAction = ImeAction.Next)
			// Next moves focus down to the following field, and the same handler is repeated for
			// the last name and phone fields.
			val firstNameActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
			FormField(
				TextFieldState(
					initialValue = value,
					label = firstNameLabel,
					keyboardOptions = firstNameOptions,
					keyboardActions = firstNameActions,
					scrollState = insets,
					onValueChange = { text, _ -> firstName.value = text }
				)
			)
			// 24 becomes 24.dp for the gaps between the four fields; the button gets 32dp above it
			// and 16dp below.
			val spacing = 24f
			Spacer(modifier.height(spacing.dp))
			val value2 = lastName.value
			val lastNameLabel = stringResource(R.string.address_lastname)
			val lastNameOptions = KeyboardOptions(KeyboardCapitalization.Words, imeAction = ImeAction.Next)
			val lastNameActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
			FormField(
				TextFieldState(
					initialValue = value2,
					label = lastNameLabel,
					keyboardOptions = lastNameOptions,
					keyboardActions = lastNameActions,
					scrollState = insets,
					onValueChange = { text, _ -> lastName.value = text }
				)
			)
			Spacer(modifier.height(spacing.dp))
			val value3 = phone.value
			val phoneLabel = stringResource(R.string.pickpost_profile_phone)
			// Only the phone field gets a validation regex and an error message, and it uses the
			// phone keyboard rather than word capitalisation.
			val phoneValidator = ValidationPatterns.PHONE_PATTERN
			val phoneError = stringResource(R.string.required_phone_number_format)
			// Phone options differ from the name fields' options used above.
			val phoneOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next)
			val phoneActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
			FormField(
				TextFieldState(
					initialValue = value3,
					label = phoneLabel,
					validationError = phoneError,
					validationRegex = phoneValidator,
					keyboardOptions = phoneOptions,
					keyboardActions = phoneActions,
					scrollState = insets,
					onValueChange = { text, _ -> phone.value = text }
				)
			)
			Spacer(modifier.height(spacing.dp))
			val value4 = userId.value
			val userIdLabel = stringResource(R.string.pickpost_profile_user_id)
			val userIdOptions = KeyboardOptions(KeyboardCapitalization.Words, imeAction = ImeAction.Done)
			// The done action is rebuilt when H(keyboardController) is true, so it holds the
			// controller from the current pass.
			// The user ID field puts its action in the first slot with mask 62. The other fields
			// pass a focusManager handler in the second slot with mask 59.
			val userIdActions = KeyboardActions(onDone = { keyboardController?.hide() })
			FormField(
				TextFieldState(
					initialValue = value4,
					label = userIdLabel,
					keyboardOptions = userIdOptions,
					keyboardActions = userIdActions,
					scrollState = insets,
					onValueChange = { text, _ -> userId.value = text }
				)
			)
			Spacer(modifier.height(32.dp))
			val loading = currentFragment.viewModel.isLoading.observeAsState()
			val saveLabel = stringResource(R.string.address_button_save)
			// isLoading may not have a value yet. The nullable cast plus == true turns null into
			// false, so the button starts out not loading.
			val boolean = (loading.value as Boolean?) == true
			// PickPostProfileSaver receives the four state holders rather than their current
			// strings.
			StandardButton(
				StandardButtonState(
					saveLabel,
					icon = null,
					level = 2,
					loading = boolean,
					onClick = PickPostProfileSaver(currentFragment, firstName, lastName, userId, phone)
				),
				modifier.fillMaxWidth()
			)
			Spacer(modifier.height(16.dp))
			}
	}
}
