package app.screens

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.PickPostProfileFragment
import components.ComposeStateCardLike
import app.ui.components.FormField
import components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.StateCard
import app.ui.components.TextFieldState
import models.UiEvent
import models.Validators
import colors.AppColors
import colors.AppTypography
import colors.LocalAppColors
import colors.LocalAppTypography

/**
 * Pick-up profile form with first name, last name, phone and user ID fields, seeded from the
 * fragment args. The save button shows progress while the view model reports loading.
 */
class PickPostProfileContent(
	private val fragment: PickPostProfileFragment
) : Function2<d2.g_2, Int, Unit> {

	override fun invoke(composer: d2.g_2, changed: Int) {
		// The body runs unless the bits of changed under 0xB equal exactly 2 and r() returns true;
		// otherwise only v() is called.
		if ((changed and 0x0000000B) != 0x00000002 || !composer.r()) {
			val insets = androidx.activity.t_2.z(composer)
			val currentFragment = fragment
			// The card event is read with peekContent. When the event or its content is null, no
			// state card is drawn.
			val event = androidx.activity.o_2.B(currentFragment.viewModel.stateCardEvent, composer).value as UiEvent?
			val content = event?.peekContent() as ((d2.g_2, Int) -> Any?)?
			composer.e(-1983213692)
			if (content != null) {
				StateCard(content(composer, 0) as ComposeStateCardLike, composer, 0)
			}
			composer.F()
			val modifier = p2.h_2.a_2
			val fillModifier = s1.p1_2.g(modifier)
			composer.e(639077797)
			val localColors = composer.x(LocalAppColors) as AppColors
			composer.F()
			val scrollModifier = androidx.activity.t_2.F(ah.q2_2.p(fillModifier, localColors.background.primary), insets)
			val columnModifier = ah.m2_2.p(ej.b_2.v(scrollModifier, 16f, 0f, 2))
			composer.e(-483455358)
			val measurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
			composer.e(-1323940314)
			val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
			val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
			val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
			val nodeFactory = k3.f_2.a_2.b_4
			val skippableUpdate = y1.b1_2.s(columnModifier)
			if (composer.u() !is d2.d_2<*>) {
				ah.o2_2.k()
			}
			composer.q()
			if (composer.l()) {
				composer.s(nodeFactory)
			} else {
				composer.z()
			}
			composer.t()
			ah.q2_2.r0(composer, measurePolicy, k3.f_2.a_2.e_4)
			ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
			ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
			k3.x_2.b(0, skippableUpdate, b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
			composer.e(-492369756)
			// Each field keeps its state in its own remembered slot. The args are read only on the
			// first pass, when the slot still holds the empty marker. Later passes reuse the
			// stored state, so the user's edits are kept and later changes to the args are not
			// picked up.
			var remembered = composer.f()
			val empty = d2.g_2.a_2.a
			var str: String = ""
			if (remembered == empty) {
				remembered = currentFragment.args.firstName
				// A null first name starts the field as an empty string.
				if (remembered == null) {
					remembered = ""
				}
				remembered = ck.u_2.t(remembered)
				composer.A(remembered)
			}
			composer.F()
			val firstName = (remembered as androidx.compose.runtime.MutableState<String>)
			composer.e(-492369756)
			remembered = composer.f()
			if (remembered == empty) {
				remembered = currentFragment.args.lastName
				if (remembered == null) {
					remembered = ""
				}
				remembered = ck.u_2.t(remembered)
				composer.A(remembered)
			}
			composer.F()
			val lastName = (remembered as androidx.compose.runtime.MutableState<String>)
			composer.e(-492369756)
			remembered = composer.f()
			if (remembered == empty) {
				remembered = currentFragment.args.phone
				// A null phone falls back to str. Nothing assigns str before this, so it is still
				// the empty string.
				if (remembered != null) {
					str = remembered
				}
				remembered = ck.u_2.t(str)
				composer.A(remembered)
			}
			composer.F()
			val phone = (remembered as androidx.compose.runtime.MutableState<String>)
			composer.e(-492369756)
			remembered = composer.f()
			if (remembered == empty) {
				// userId goes into the state as it is, without the null-to-empty step used for the
				// other three fields.
				remembered = ck.u_2.t(currentFragment.args.userId)
				composer.A(remembered)
			}
			composer.F()
			val userId = (remembered as androidx.compose.runtime.MutableState<String>)
			val focusManager = (composer.x(androidx.compose.ui.platform.e1_2.f_4) as s2.h_2)
			val keyboardController = androidx.compose.ui.platform.x1_2.a(composer)
			val title = sa.b_2.v(R.string.pickpost_title, composer)
			composer.e(1241041284)
			val typography = composer.x(LocalAppTypography) as AppTypography
			composer.F()
			val titleStyle = typography.title
			composer.e(639077797)
			val titleColors = composer.x(LocalAppColors) as AppColors
			composer.F()
			val titleColor = titleColors.text.primary
			val titleModifier = ej.b_2.x(modifier, 0f, 40f, 0f, 35f, 5)
			a2.e7_2.c(
				title,
				titleModifier,
				titleColor,
				0L,
				null,
				null,
				null,
				0L,
				null,
				null,
				0L,
				0,
				false,
				0,
				null,
				titleStyle,
				composer,
				48,
				0,
				32760
			)
			val value = firstName.value
			val firstNameLabel = sa.b_2.v(R.string.address_firstname, composer)
			val firstNameOptions = y1.r0_2(2, false, 1, 6)
			val firstNameActions = y1.q0_2(null, ScrollHandlerLambda(focusManager), 59)
			composer.e(1157296644)
			// The change handler is rebuilt only on the first pass or when H(firstName) is true.
			// Otherwise the stored handler is reused.
			val firstNameChanged = composer.H(firstName)
			remembered = composer.f()
			if (firstNameChanged || remembered == empty) {
				remembered = FirstNameChangeHandler(firstName)
				composer.A(remembered)
			}
			composer.F()
			FormField(
				TextFieldState(
					content = value,
					label = firstNameLabel,
					singleLine = true,
					keyboardOptions = firstNameOptions,
					keyboardActions = firstNameActions,
					contentPadding = insets,
					onValueChange = (remembered as ((String, Boolean) -> Unit))
				),
				composer,
				8
			)
			// Fields are separated by a 24 gap. The save button gets 32 above it and 16 below it.
			val spacing = 24f
			androidx.activity.t_2.e(s1.p1_2.j(modifier, spacing), composer, 6)
			val value2 = lastName.value
			val lastNameLabel = sa.b_2.v(R.string.address_lastname, composer)
			val lastNameOptions = y1.r0_2(2, false, 1, 6)
			val lastNameActions = y1.q0_2(null, LastNameImeAction(focusManager), 59)
			composer.e(1157296644)
			val lastNameChanged = composer.H(lastName)
			remembered = composer.f()
			if (lastNameChanged || remembered == empty) {
				remembered = LastNameChangeHandler(lastName)
				composer.A(remembered)
			}
			composer.F()
			FormField(
				TextFieldState(
					content = value2,
					label = lastNameLabel,
					singleLine = true,
					keyboardOptions = lastNameOptions,
					keyboardActions = lastNameActions,
					contentPadding = insets,
					onValueChange = (remembered as ((String, Boolean) -> Unit))
				),
				composer,
				8
			)
			androidx.activity.t_2.e(s1.p1_2.j(modifier, spacing), composer, 6)
			val value3 = phone.value
			val phoneLabel = sa.b_2.v(R.string.pickpost_profile_phone, composer)
			// Only the phone field has a validator and error text. The name fields and the user ID
			// accept any input.
			val phoneValidator = Validators.phoneNumber
			val phoneError = sa.b_2.v(R.string.required_phone_number_format, composer)
			// Phone options differ from the name fields' y1.r0_2(2, false, 1, 6) used above.
			val phoneOptions = y1.r0_2(4, 6, 3)
			val phoneActions = y1.q0_2(null, PhoneImeAction(focusManager), 59)
			composer.e(1157296644)
			// The rule is the same as for the other fields: build the handler on the first pass,
			// rebuild it only when H(phone) is true.
			val phoneChanged = composer.H(phone)
			remembered = composer.f()
			if (phoneChanged || remembered == empty) {
				remembered = PhoneChangeHandler(phone)
				composer.A(remembered)
			}
			composer.F()
			FormField(
				TextFieldState(
					content = value3,
					label = phoneLabel,
					errorText = phoneError,
					validator = phoneValidator,
					singleLine = false,
					keyboardOptions = phoneOptions,
					keyboardActions = phoneActions,
					contentPadding = insets,
					onValueChange = (remembered as ((String, Boolean) -> Unit))
				),
				composer,
				8
			)
			androidx.activity.t_2.e(s1.p1_2.j(modifier, spacing), composer, 6)
			val value4 = userId.value
			val userIdLabel = sa.b_2.v(R.string.pickpost_profile_user_id, composer)
			val userIdOptions = y1.r0_2(2, true, 1, 7)
			composer.e(1157296644)
			val keyboardChanged = composer.H(keyboardController)
			remembered = composer.f()
			// The done action is rebuilt when H(keyboardController) is true, so it holds the
			// controller from the current pass.
			if (keyboardChanged || remembered == empty) {
				remembered = UserIdDoneAction(keyboardController)
				composer.A(remembered)
			}
			composer.F()
			// The user ID field puts its action in the first slot with mask 62. The other fields
			// pass a focusManager handler in the second slot with mask 59.
			val userIdActions = y1.q0_2(remembered as UserIdDoneAction, null, 62)
			composer.e(1157296644)
			val userIdChanged = composer.H(userId)
			remembered = composer.f()
			if (userIdChanged || remembered == empty) {
				remembered = UserIdChangeHandler(userId)
				composer.A(remembered)
			}
			composer.F()
			FormField(
				TextFieldState(
					content = value4,
					label = userIdLabel,
					singleLine = false,
					keyboardOptions = userIdOptions,
					keyboardActions = userIdActions,
					contentPadding = insets,
					onValueChange = (remembered as ((String, Boolean) -> Unit))
				),
				composer,
				8
			)
			androidx.activity.t_2.e(s1.p1_2.j(modifier, 32f), composer, 6)
			// A null loading value counts as not loading. Only an exact true shows the progress
			// indicator.
			val loading = androidx.activity.o_2.B(currentFragment.viewModel.isLoading, composer)
			val saveLabel = sa.b_2.v(R.string.address_button_save, composer)
			val boolean = (loading.value as Boolean?) == true
			StandardButton(
				StandardButtonState(
					title = saveLabel,
					icon = null,
					useMenu = true,
					type = 2,
					showProgress = boolean,
					onClick = SaveAction(currentFragment, firstName, lastName, userId, phone)
				),
				s1.p1_2.i(modifier),
				composer,
				48,
				0
			)
			androidx.activity.t_2.e(s1.p1_2.j(modifier, 16f), composer, 6)
			composer.F()
			composer.F()
			composer.G()
			composer.F()
			composer.F()
			return
		}
		composer.v()
	}
}
