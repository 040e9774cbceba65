package app.screens

import components.BannerState
import components.BannerType
import components.Banners
import components.ButtonState
import components.Buttons
import components.SnackbarState
import components.Snackbars
import app.ui.components.TextFieldState
import components.TextFields
import colors.AppColors
import colors.QaraqTheme
import util.Event
import viewmodels.AccountPseudoViewModel

/**
 * Form for entering a pseudo. Messages and loading state come from the fragment's
 * AccountPseudoViewModel.
 */
class AccountPseudoFormContent(
    val fragment: com.altetor.qoqa.views.fragments.AccountPseudoFragment,
) : Function2<d2.g_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: d2.g_2, changed: Int) {
        // Nothing below runs when the changed bits masked with 0xB equal 2 and composer.r() holds.
        if (changed and 0xB == 2 && composer.r()) {
            composer.v()
            return
        }

        // A null event means no snackbar this pass.
        val message = androidx.activity.o_2.B(
            (fragment.viewModelDelegate.value as AccountPseudoViewModel).messageEvent,
            composer,
        ).value as Event<*>?
        // The event carries a composable that builds the snackbar to show
        val snackbarContent = if (message != null) {
            // Any event content that is not this function type throws ClassCastException here.
            message.content() as Function2<d2.g_2, Int, Any?>
        } else {
            null
        }
        // Each composer.e(...) in this body is closed by a matching composer.F(); the pairs must
        // stay balanced and in order.
        composer.e(1415820682)
        if (snackbarContent != null) {
            Snackbars.render(snackbarContent.invoke(composer, 0) as SnackbarState, composer, 0)
        }
        composer.F()

        // Remembered input value and flags
        composer.e(-492369756)
        // The holder is created only when the slot holds the empty marker. Otherwise the stored
        // one is reused, so typed text is kept.
        var pseudoHolder = composer.f()
        val empty = d2.g_2.a_2.a
        if (pseudoHolder === empty) {
            pseudoHolder = ck.u_2.t("")
            composer.A(pseudoHolder)
        }
        composer.F()
        val pseudo = pseudoHolder as androidx.compose.runtime.MutableState<String>

        composer.e(-492369756)
        var isErrorHolder = composer.f()
        // The error flag starts false and is reused the same way.
        if (isErrorHolder === empty) {
            isErrorHolder = ck.u_2.t(false)
            composer.A(isErrorHolder)
        }
        composer.F()
        val isError = isErrorHolder as androidx.compose.runtime.MutableState<Boolean>

        composer.e(-492369756)
        var isSubmittedHolder = composer.f()
        // The submitted flag starts false; the text field and the submit action share this holder.
        if (isSubmittedHolder === empty) {
            isSubmittedHolder = ck.u_2.t(false)
            composer.A(isSubmittedHolder)
        }
        composer.F()
        val isSubmitted = isSubmittedHolder as androidx.compose.runtime.MutableState<Boolean>

        val focusManager = composer.x(androidx.compose.ui.platform.e1_2.f_4) as s2.h_2
        val modifier = p2.h_2.a_2.D
        val fullSize = s1.p1_2.g(modifier)
        composer.e(639077797)
        val colors = composer.x(QaraqTheme.localColors) as AppColors
        composer.F()
        val background = ah.q2_2.p(fullSize, colors.background.primary)
        // 16 on the left and right and 40 on the top and bottom of the full-size background.
        val horizontalPadding = 16f
        val verticalPadding = 40f
        val padded = ej.b_2.w(background, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        // Column layout holding the form
        composer.e(-483455358)
        val measurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
        composer.e(-1323940314)
        val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
        val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
        val viewConfiguration =
            composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
        val nodeFactory = k3.f_2.a_2.b_4
        val skippableContent = y1.b1_2.s(padded)
        if (composer.u() !is d2.d_2) {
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
        k3.x_2.b(
            0,
            skippableContent,
            b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer),
            composer,
            2058660585,
            -1163856341,
        )

        val pseudoValue = pseudo.value
        val title = sa.b_2.v(ch.alpsoft.qoqa.ui.R.string.account_add_pseudo_title, composer)
        val description = sa.b_2.v(ch.alpsoft.qoqa.ui.R.string.account_add_pseudo_description, composer)
        val placeholder = sa.b_2.v(ch.alpsoft.qoqa.ui.R.string.account_add_pseudo_placeholder, composer)
        val keyboardOptions = y1.r0_2(0, false, 1, 7)
        // The done key gets the current pseudo and focus manager.
        val keyboardActions = y1.q0_2(PseudoDoneAction(fragment, focusManager, pseudo), null, 62)
        val isErrorValue = isError.value
        val isSubmittedValue = isSubmitted.value
        composer.e(511388516)
        // The value-change callback is rebuilt only when isError or pseudo differs, or when none
        // is stored yet.
        val stateChanged = composer.H(isError) or composer.H(pseudo)
        var onValueChange = composer.f()
        if (stateChanged || onValueChange === empty) {
            onValueChange = PseudoValueChange(isError, pseudo)
            composer.A(onValueChange)
        }
        composer.F()
        TextFields.render(
            TextFieldState(
                pseudoValue,
                title,
                placeholder,
                description,
                null,
                null,
                true,
                keyboardOptions,
                keyboardActions,
                isSubmittedValue,
                null,
                false,
                isErrorValue,
                null,
                null,
                null,
                true,
                false,
                null,
                onValueChange as Function2<*, *, *>,
                453680,
            ),
            composer,
            8,
        )
        androidx.activity.t_2.e(s1.p1_2.j(modifier, horizontalPadding), composer, 6)
        Banners.render(
            BannerState(
                sa.b_2.v(ch.alpsoft.qoqa.ui.R.string.account_add_pseudo_warning, composer),
                BannerType.WARNING,
                null,
                12,
            ),
            null,
            composer,
            0,
            2,
        )
        androidx.activity.t_2.e(s1.p1_2.j(modifier, 24f), composer, 6)
        val isLoading = androidx.activity.o_2.B(
            (fragment.viewModelDelegate.value as AccountPseudoViewModel).isLoading,
            composer,
        )
        val buttonText = sa.b_2.v(ch.alpsoft.qoqa.ui.R.string.account_profile_button_text, composer)
        // A null loading value counts as not loading.
        val loading = isLoading.value == true
        Buttons.render(
            ButtonState(
                buttonText,
                null,
                true,
                2,
                0,
                null,
                null,
                loading,
                PseudoSubmitAction(fragment, focusManager, pseudo, isSubmitted),
                112,
            ),
            s1.p1_2.i(modifier),
            composer,
            48,
            0,
        )
        // These closing calls pair with the opens made for the column; dropping or reordering one
        // unbalances the composer.
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
    }
}
