/*
 * Renders the Piqasso account settings form for the fragment. It shows an error dialog when there
 * is one, and once a user is loaded it adds a column with a visibility title, a row holding a
 * switch and text, a display name field and a save button. Two state objects, the display name
 * text and the public flag, are created from user.piqassoDisplayName. They are shared by every
 * callback built here: the row click, the switch change, the field change, the done key action and
 * the save click. Nothing below the dialog is drawn while the user is null.
 */
package app.screens

import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.User
import com.altetor.qoqa.views.fragments.AccountPiqassoFragment
import app.ui.components.MessageDialog
import app.ui.components.PrimaryButton
import app.ui.components.PrimaryButtonParams
import app.ui.components.TextInput
import app.ui.components.TextInputParams
import zg.AppTheme

class AccountPiqassoContentLambda(@JvmField val fragment: AccountPiqassoFragment) :
    (d2.g_2, Int) -> Unit {

    /**
     * When changed masked with 0xb equals 2 and composer.r() returns true, only composer.v() is
     * called and the whole body is skipped; any other combination runs the full body.
     */
    override operator fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            // The error is read from the fragment's view model on each pass; when its content is
            // not null, it is called with the composer and 0, and the result goes to
            // MessageDialog.
            val error = androidx.activity.o_2.B(
                AccountPiqassoFragment.viewModelOf(fragment).error,
                composer,
            ).value
            val dialog = error?.content
            // composer.e and composer.F surround the dialog whether or not it renders, so the
            // calls stay paired in both cases.
            composer.e(-1405179418)
            if (dialog != null) {
                MessageDialog.render(dialog(composer, 0), composer, 0)
            }
            composer.F()
            val userViewModel = fragment.userViewModel
            // The user comes from the user view model; while it is null, the only thing on screen
            // can be the error dialog above.
            val user: User? = androidx.activity.o_2.B(userViewModel.value.user, composer).value
            if (user != null) {
                composer.e(-492369756)
                // composer.f() is compared with the sentinel empty; only on a match is a new state
                // built and passed to composer.A, otherwise the returned object is reused, so
                // typed text is not reset from the user on later passes.
                var displayNameState = composer.f()
                val empty = d2.g_2.a_2.a
                if (displayNameState === empty) {
                    val piqassoDisplayName = user.piqassoDisplayName
                    // A null piqassoDisplayName starts the field with an empty string.
                    displayNameState = ck.u_2.t(piqassoDisplayName ?: "")
                    composer.A(displayNameState)
                }
                composer.F()
                val displayName = displayNameState as d2.k1<String>
                composer.e(-492369756)
                var publicState = composer.f()
                if (publicState === empty) {
                    val piqassoDisplayName = user.piqassoDisplayName
                    // The profile starts public only when a display name exists and is not blank:
                    // null gives false, "  " gives false, "abc" gives true.
                    publicState = ck.u_2.t(piqassoDisplayName != null && !piqassoDisplayName.isBlank())
                    composer.A(publicState)
                }
                composer.F()
                val publicVisibility = publicState as d2.k1<Boolean>
                // AccountPiqassoLambda captures both states and is handed to the row click and the
                // switch change below, so both paths end in the same callback.
                val onVisibilityChange = AccountPiqassoLambda(fragment, publicVisibility, displayName)
                val modifier = p2.h_2.a_2.D
                val columnModifier = ej.b_2.v(
                    ah.q2_2.p(s1.p1_2.g(modifier), AppTheme.colors(composer).background.primary),
                    0.0f,
                    40f,
                    1,
                )

                // Column holding the visibility row, the display name field and the save button
                composer.e(-483455358)
                val columnPolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
                composer.e(-1323940314)
                val densityLocal = androidx.compose.ui.platform.e1_2.e_4
                val density = composer.x(densityLocal)
                val layoutDirectionLocal = androidx.compose.ui.platform.e1_2.k_3
                val layoutDirection = composer.x(layoutDirectionLocal)
                val viewConfigurationLocal = androidx.compose.ui.platform.e1_2.o_3
                val viewConfiguration = composer.x(viewConfigurationLocal)
                val nodeFactory = k3.f_2.a_2.b_4
                // A new layout node is made through nodeFactory only when composer.l() is true,
                // otherwise composer.z() is called; in both cases the measure policy, density,
                // layout direction and view configuration are applied after composer.t().
                val columnContent = y1.b1_2.s(columnModifier)
                if (composer.u() !is d2.d_2) {
                    ah.o2_2.k()
                    throw NullPointerException()
                }
                composer.q()
                if (composer.l()) {
                    composer.s(nodeFactory)
                } else {
                    composer.z()
                }
                composer.t()
                val setMeasurePolicy = k3.f_2.a_2.e_4
                ah.q2_2.r0(composer, columnPolicy, setMeasurePolicy)
                val setDensity = k3.f_2.a_2.d_4
                ah.q2_2.r0(composer, density, setDensity)
                val setLayoutDirection = k3.f_2.a_2.f
                ah.q2_2.r0(composer, layoutDirection, setLayoutDirection)
                val setViewConfiguration = k3.f_2.a_2.g
                k3.x_2.b(
                    0,
                    columnContent,
                    b0.b_2.b(composer, viewConfiguration, setViewConfiguration, composer),
                    composer,
                    2058660585,
                    -1163856341,
                )
                val visibilityTitle = sa.b_2.v(R.string.account_piqasso_visibility, composer)
                val titleColor = AppTheme.colors(composer).text.primary
                val titleStyle = AppTheme.typography(composer).subtitle
                // These two values are reused for the title, the row, the field, the gap before
                // the button and the button itself.
                val largeSpacing = 24f
                val spacing = 16f
                val titleModifier = ej.b_2.x(modifier, spacing, 0.0f, spacing, largeSpacing, 2)
                a2.e7_2.c(
                    visibilityTitle, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, titleStyle, composer, 0, 0, 32760,
                )

                // Row with the visibility switch
                val centerVertically = p2.a_2.a_3.k
                val rowBaseModifier = ej.b_2.x(modifier, 0.0f, 0.0f, spacing, largeSpacing, 3)
                composer.e(511388516)
                // The click lambda is rebuilt when composer.H reports a change for
                // publicVisibility or onVisibilityChange, or when the slot still holds the
                // sentinel; both H calls always run because or does not short-circuit.
                val rowChanged = composer.H(publicVisibility) or composer.H(onVisibilityChange)
                var rowClick = composer.f()
                if (rowChanged || rowClick === empty) {
                    rowClick = PiqassoVisibilityRowClick(publicVisibility, onVisibilityChange)
                    composer.A(rowClick)
                }
                composer.F()
                // PiqassoVisibilityRowClick gets the same two objects as the switch's change
                // handler, so tapping the row and toggling the switch go through the same state
                // and callback.
                val rowModifier = p1.s_2.d(rowBaseModifier, false, rowClick as () -> Unit, 7)
                composer.e(693286680)
                val rowPolicy = s1.i1_2.a(s1.d_2.a, centerVertically, composer)
                composer.e(-1323940314)
                val rowDensity = composer.x(densityLocal)
                val rowLayoutDirection = composer.x(layoutDirectionLocal)
                val rowViewConfiguration = composer.x(viewConfigurationLocal)
                val rowContent = y1.b1_2.s(rowModifier)
                if (composer.u() !is d2.d_2) {
                    ah.o2_2.k()
                    throw NullPointerException()
                }
                composer.q()
                if (composer.l()) {
                    composer.s(nodeFactory)
                } else {
                    composer.z()
                }
                k3.x_2.b(
                    0,
                    rowContent,
                    a2.d1_2.b(
                        composer, composer, rowPolicy, setMeasurePolicy, composer, rowDensity, setDensity,
                        composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration,
                        setViewConfiguration, composer,
                    ),
                    composer,
                    2058660585,
                    -678309503,
                )
                // The switch's checked value is read from publicVisibility through isPublic on
                // every pass.
                val checked = isPublic(publicVisibility)
                composer.e(511388516)
                val switchChanged = composer.H(publicVisibility) or composer.H(onVisibilityChange)
                var switchChange = composer.f()
                if (switchChanged || switchChange === empty) {
                    switchChange = PiqassoVisibilitySwitchChange(publicVisibility, onVisibilityChange)
                    composer.A(switchChange)
                }
                composer.F()
                a2.h0_2.a(
                    checked,
                    switchChange as (Boolean) -> Unit,
                    null,
                    false,
                    null,
                    sa.b_2.o(
                        AppTheme.colors(composer).background.accent,
                        AppTheme.colors(composer).background.accent,
                        AppTheme.colors(composer).background.primary,
                        composer,
                        24,
                    ),
                    composer,
                    0,
                    28,
                )
                val publicText = sa.b_2.v(R.string.account_piqasso_text_public, composer)
                val bodyStyle = AppTheme.typography(composer).body
                val publicTextColor = AppTheme.colors(composer).text.primary
                a2.e7_2.c(
                    publicText, s1.p1_2.i(modifier), publicTextColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, bodyStyle, composer, 48, 0, 32760,
                )
                // These closing calls end the row's groups, so the display name field and the
                // button below sit in the column rather than in the row.
                composer.F()
                composer.F()
                composer.G()
                composer.F()
                composer.F()

                // Display name field
                val displayNameValue = displayName.value
                val displayNameLabel = sa.b_2.v(R.string.account_piqasso_display_name, composer)
                val publicInfo = sa.b_2.v(R.string.account_piqasso_public_info, composer)
                val keyboardOptions = y1.r0_2(0, 7, 4)
                // The done key action gets the fragment and displayName, the same pair the save
                // click receives along with publicVisibility.
                val keyboardActions = y1.q0_2(PiqassoDisplayNameDone(fragment, displayName), null, 62)
                val fieldModifier = ej.b_2.v(modifier, spacing, 0.0f, 2)
                composer.e(1157296644)
                // Only displayName is checked here, since it is the only state
                // PiqassoDisplayNameChange captures.
                val fieldChanged = composer.H(displayName)
                var valueChange = composer.f()
                if (fieldChanged || valueChange === empty) {
                    valueChange = PiqassoDisplayNameChange(displayName)
                    composer.A(valueChange)
                }
                composer.F()
                val onValueChange = valueChange as Function2<*, *, *>
                TextInput.render(
                    TextInputParams(
                        displayNameValue, displayNameLabel, null, publicInfo, null, null, false, keyboardOptions,
                        keyboardActions, false, null, false, false, null, fieldModifier, null, true, false, null,
                        onValueChange, 441908,
                    ),
                    composer,
                    8,
                )

                // Save button
                val focusManager = composer.x(androidx.compose.ui.platform.e1_2.f_4)
                // loading comes from the user view model; isLoading is true only when its value is
                // true, so null or false keeps the button's loading flag off.
                val loading = androidx.activity.o_2.B(userViewModel.value.loading, composer)
                androidx.activity.t_2.e(s1.p1_2.j(modifier, largeSpacing), composer, 6)
                val buttonText = sa.b_2.v(R.string.account_profile_button_text, composer)
                val isLoading = loading.value == true
                // The save click captures the focus manager read above, the fragment and both
                // state objects, so pressing it works with the current switch and text values.
                PrimaryButton.render(
                    PrimaryButtonParams(
                        buttonText, null, true, 2, 0, null, null, isLoading,
                        PiqassoSaveClick(focusManager, fragment, publicVisibility, displayName), 112,
                    ),
                    ej.b_2.v(s1.p1_2.i(modifier), spacing, 0.0f, 2),
                    composer,
                    48,
                    0,
                )
                // These closing calls end the column that was started before the title.
                composer.F()
                composer.F()
                composer.G()
                composer.F()
                composer.F()
            }
        }
    }

    companion object {
        @JvmStatic
        fun isPublic(state: d2.k1<Boolean>): Boolean = state.value
    }
}
