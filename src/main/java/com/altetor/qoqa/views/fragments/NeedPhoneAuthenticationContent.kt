/*
 * Draws the forum phone authentication screen as one column: a close-button row, an illustration
 * row, a title, then blocks chosen from the phone state and the accepted-terms flag. The state's
 * codeSent and phoneValidated flags, together with termsAccepted, decide which blocks appear.
 * These are the explanation and terms checkbox, the phone field, the modify button, the send-SMS
 * row, the code entry with validate and resend buttons, and the validated row. User actions go to
 * small action objects built from fragment, context and the k1 inputs. A dialog is drawn before
 * the column whenever the view model's dialog events yield content. Every block reads
 * phoneState.value afresh instead of sharing one snapshot, so a redraw always uses the current
 * state.
 */
package com.altetor.qoqa.views.fragments

import app.support.e7_2
import android.content.Context
import androidx.compose.ui.platform.ComposeView
import ch.alpsoft.qoqa.ui.R
import components.ButtonConfig
import components.ButtonView
import components.DialogConfig
import components.DialogView
import components.NavigationButtonView
import components.TextFieldConfig
import components.TextFieldView
import d2.a3_2
import d2.k1
import lt.p_2
import mt.l_2
import theme.AppTheme
import utils.Event
import viewmodels.PhoneAuthenticationViewModel
import widgets.TermsCheckbox
import app.barcode.cd_2

/**
 * Content of the forum phone authentication screen, rendered through an explicit composer.
 */
class NeedPhoneAuthenticationContent(
    val fragment: ForumNeedPhoneAuthenticationFragment,
    val composeView: ComposeView,
    phoneState: k1<PhoneAuthenticationViewModel.UiState?>,
    val termsAccepted: k1<Boolean>,
    val context: Context,
    val phoneInput: k1<String>,
    val codeInput: k1<String>,
) : l_2(2), p_2<d2.g_2, Int, ys.u_2> {
    /**
     * Stored under the a3_2 type, which the k1 constructor argument must be assignable to; the
     * class only reads .value from it and passes it to readPhoneState.
     */
    val phoneState: a3_2<PhoneAuthenticationViewModel.UiState?> = phoneState

    /**
     * Builds the whole screen in one pass and returns ys.u_2.a from either branch; blocks are
     * emitted in source order inside the column, so their order here is the order on screen.
     */
    override fun l0(
        composer: d2.g_2,
        flags: Int,
    ): ys.u_2 {
        // When the masked flags equal 2 and composer.r() holds, only composer.v() runs and nothing
        // below is emitted; every other call takes the else branch and emits the full tree again.
        if ((flags and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            // readValue casts the value built from the view model's dialogEvents to an Event,
            // giving null when there is none, so a missing event simply means no dialog.
            val dialogEvent = readValue(androidx.activity.o_2.B(fragment.getViewModel().dialogEvents, composer))
            @Suppress("UNCHECKED_CAST")
            val dialogContent = if (dialogEvent != null) {
                // The content is cast to a three-argument p_2 so it can be called below with the
                // composer; non-null content that is not a p_2 throws ClassCastException here, and
                // null content draws nothing.
                dialogEvent.getContentIfNotHandled() as p_2<Any?, Any?, Any?>?
            } else {
                null
            }
            // This e call and the F right after the dialog are both reached whether or not a
            // dialog is drawn, so the two paths make the same number of calls.
            composer.e(666998858)
            if (dialogContent != null) {
                // The content is called with the composer and 0, and its result must be a
                // DialogConfig, otherwise the cast throws before DialogView renders anything.
                DialogView.render(dialogContent.l0(composer, 0) as DialogConfig, composer, 0)
            }
            composer.F()
            // This one base value feeds every row, spacer, text and field below, so changing it
            // changes all of them at once.
            val modifier = p2.h_2.a_2.D
            val scrolledModifier = androidx.activity.t_2.F(modifier, androidx.activity.t_2.z(composer))
            // Two spacing values reused throughout: 16f for short gaps and 24f for long gaps and
            // for the fourth argument of ej.b_2.x on texts and fields.
            val smallSpacing = 16f
            val largeSpacing = 24f
            // The scrolled modifier gets both spacings through ej.b_2.u, then s1.p1_2.i wraps the
            // result; only the column uses this modifier.
            val columnModifier = s1.p1_2.i(ej.b_2.u(scrolledModifier, smallSpacing, largeSpacing))

            // Column holding the whole screen
            composer.e(-483455358)
            // Measure policy for the column, built from s1.d_2.c and p2.a_2.a_3.m with the
            // composer.
            val columnPolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
            composer.e(-1323940314)
            // The three keys fetched here are looked up again through composer.x by every row
            // below, so each row reads its own values instead of sharing the column's.
            val localDensity = androidx.compose.ui.platform.e1_2.e_4
            val columnDensity = composer.x(localDensity)
            val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
            val columnLayoutDirection = composer.x(localLayoutDirection)
            val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
            val columnViewConfiguration = composer.x(localViewConfiguration)
            // One node factory serves the column and every row.
            val nodeFactory = k3.f_2.a_2.b_4
            val columnMaterializer = y1.b1_2.s(columnModifier)
            // If composer.u() is not a d2.d_2, ah.o2_2.k() is called before the node is built;
            // each row repeats this check.
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
            }
            composer.q()
            // composer.l() picks between passing nodeFactory to s() and calling z(); the same
            // choice repeats for each row.
            if (composer.l()) {
                composer.s(nodeFactory)
            } else {
                composer.z()
            }
            composer.t()
            ah.q2_2.A(composer)
            // The four setters are fetched once and reused by each row's r0 calls, always pairing
            // policy, density, layout direction and view configuration in this order.
            val setMeasurePolicy = k3.f_2.a_2.e_4
            ah.q2_2.r0(composer, columnPolicy, setMeasurePolicy)
            val setDensity = k3.f_2.a_2.d_4
            ah.q2_2.r0(composer, columnDensity, setDensity)
            val setLayoutDirection = k3.f_2.a_2.f
            ah.q2_2.r0(composer, columnLayoutDirection, setLayoutDirection)
            val setViewConfiguration = k3.f_2.a_2.g
            ah.q2_2.r0(composer, columnViewConfiguration, setViewConfiguration)
            composer.h()
            d2.m2_2.a(composer)
            // The column passes -1163856341 as the last argument where the image, terms, send and
            // validated rows pass -678309503; the top row instead makes both e calls itself after
            // I().
            k3.x_2.b(0, columnMaterializer, d2.m2_2(composer), composer, 2058660585, -1163856341)

            // Top row with the navigation button
            val topRowModifier = s1.p1_2.i(modifier)
            // This arrangement is reused by the send-SMS row further down, so both rows are
            // arranged alike.
            val topRowArrangement = s1.d_2.b
            composer.e(693286680)
            // Shared vertical alignment for the top, image, send and validated rows; only the
            // terms row uses a_3.k instead.
            val verticalAlignment = p2.a_2.a_3.j
            val topRowPolicy = s1.i1_2.a(topRowArrangement, verticalAlignment, composer)
            composer.e(-1323940314)
            val topRowDensity = composer.x(localDensity)
            val topRowLayoutDirection = composer.x(localLayoutDirection)
            val topRowViewConfiguration = composer.x(localViewConfiguration)
            val topRowMaterializer = y1.b1_2.s(topRowModifier)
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
            ah.q2_2.A(composer)
            ah.q2_2.r0(composer, topRowPolicy, setMeasurePolicy)
            ah.q2_2.r0(composer, topRowDensity, setDensity)
            ah.q2_2.r0(composer, topRowLayoutDirection, setLayoutDirection)
            ah.q2_2.r0(composer, topRowViewConfiguration, setViewConfiguration)
            composer.h()
            d2.m2_2.a(composer)
            topRowMaterializer.I(d2.m2_2(composer), composer, 0)
            composer.e(2058660585)
            composer.e(-678309503)
            // The close action receives composeView, which is the only place this class uses it.
            NavigationButtonView.render(null, 0L, NeedPhoneCloseAction(composeView), composer, 0, 3)
            // The F, F, G, F, F sequence ends the top row; the image, terms, send and validated
            // rows end with the same sequence, so a new row must repeat all of it.
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()

            // Row with the illustration
            val imageRowModifier = s1.p1_2.i(modifier)
            // The image row uses s1.d_2.e where the top row uses s1.d_2.b.
            val imageRowArrangement = s1.d_2.e
            composer.e(693286680)
            val imageRowPolicy = s1.i1_2.a(imageRowArrangement, verticalAlignment, composer)
            composer.e(-1323940314)
            val imageRowDensity = composer.x(localDensity)
            val imageRowLayoutDirection = composer.x(localLayoutDirection)
            val imageRowViewConfiguration = composer.x(localViewConfiguration)
            val imageRowMaterializer = y1.b1_2.s(imageRowModifier)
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
            ah.q2_2.A(composer)
            ah.q2_2.r0(composer, imageRowPolicy, setMeasurePolicy)
            ah.q2_2.r0(composer, imageRowDensity, setDensity)
            ah.q2_2.r0(composer, imageRowLayoutDirection, setLayoutDirection)
            ah.q2_2.r0(composer, imageRowViewConfiguration, setViewConfiguration)
            composer.h()
            d2.m2_2.a(composer)
            k3.x_2.b(0, imageRowMaterializer, d2.m2_2(composer), composer, 2058660585, -678309503)
            // Draws the need_authentication_otter drawable loaded through cd_2.k, with nulls and
            // 0.0f in the other slots and 56 and 124 as the trailing ints.
            p1.s1_2.a(
                cd_2.k(R.drawable.need_authentication_otter, composer), null, null, null, null, 0.0f,
                null, composer, 56, 124,
            )
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
            // A t_2.e call with a 16f s1.p1_2.j value sits between image and title; the same
            // shape, with either spacing, separates all later blocks.
            androidx.activity.t_2.e(s1.p1_2.j(modifier, smallSpacing), composer, 6)
            // The title uses the headline style and primary text color; body texts below use the
            // same call with the body style.
            val title = sa.b_2.v(R.string.need_auth_before_continuing, composer)
            val titleStyle = AppTheme.typography(composer).headline
            e7_2.c(
                title, null, AppTheme.colors(composer).text.primary, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, null, titleStyle, composer, 0, 0, 32762,
            )
            androidx.activity.t_2.e(s1.p1_2.j(modifier, smallSpacing), composer, 6)

            // This block holds the explanation and the terms; it is drawn only when readPhoneState
            // yields a state whose phone is not yet validated.
            composer.e(184999601)
            val formState = ForumNeedPhoneAuthenticationFragment.ScreenContent.readPhoneState(phoneState)
            // Example: a state with phoneValidated=false gives true and draws the explanation; a
            // null state or phoneValidated=true skips everything up to the F that closes this
            // call.
            val showPhoneForm = formState != null && !formState.phoneValidated
            if (showPhoneForm) {
                val explanation = sa.b_2.v(R.string.need_auth_phone_explanation_1, composer)
                val explanationStyle = AppTheme.typography(composer).body
                e7_2.c(
                    explanation, null, AppTheme.colors(composer).text.primary, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, null, explanationStyle, composer, 0, 0, 32762,
                )
                androidx.activity.t_2.e(s1.p1_2.j(modifier, largeSpacing), composer, 6)
                // A null state counts the same as a sent code in the test below. Example:
                // codeSent=false with accepted=true gives !(false && true), so the terms stay
                // visible; codeSent=true with accepted=false also shows them, so an unaccepted
                // user always sees the checkbox.
                val termsState = phoneState.value
                // Terms are hidden once the code was sent and they were accepted
                if (!((termsState == null || termsState.codeSent) &&
                        ForumNeedPhoneAuthenticationFragment.ScreenContent.readTermsAccepted(termsAccepted))
                ) {
                    val termsExplanation = sa.b_2.v(R.string.need_auth_phone_explanation_2, composer)
                    val termsExplanationStyle = AppTheme.typography(composer).body
                    e7_2.c(
                        termsExplanation, null, AppTheme.colors(composer).text.primary, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, null, termsExplanationStyle, composer, 0, 0, 32762,
                    )
                    androidx.activity.t_2.e(s1.p1_2.j(modifier, largeSpacing), composer, 6)
                    val termsAlignment = p2.a_2.a_3.k
                    composer.e(693286680)
                    // The terms row uses s1.d_2.a with a_3.k, and its materializer takes the plain
                    // modifier rather than an s1.p1_2.i-wrapped one as in the top and image rows.
                    val termsRowPolicy = s1.i1_2.a(s1.d_2.a, termsAlignment, composer)
                    composer.e(-1323940314)
                    val termsRowDensity = composer.x(localDensity)
                    val termsRowLayoutDirection = composer.x(localLayoutDirection)
                    val termsRowViewConfiguration = composer.x(localViewConfiguration)
                    val termsRowMaterializer = y1.b1_2.s(modifier)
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
                    ah.q2_2.A(composer)
                    ah.q2_2.r0(composer, termsRowPolicy, setMeasurePolicy)
                    ah.q2_2.r0(composer, termsRowDensity, setDensity)
                    ah.q2_2.r0(composer, termsRowLayoutDirection, setLayoutDirection)
                    ah.q2_2.r0(composer, termsRowViewConfiguration, setViewConfiguration)
                    composer.h()
                    d2.m2_2.a(composer)
                    k3.x_2.b(0, termsRowMaterializer, d2.m2_2(composer), composer, 2058660585, -678309503)
                    val legalNoticesTitle = sa.b_2.v(R.string.other_legal_notices, composer)
                    // The accepted flag is read again here instead of reusing the condition above;
                    // both reads go through readTermsAccepted.
                    val accepted = ForumNeedPhoneAuthenticationFragment.ScreenContent.readTermsAccepted(termsAccepted)
                    val acceptTermsText = sa.b_2.v(R.string.need_auth_accept_terms, composer)
                    val forumTerms = sa.b_2.v(R.string.forum_terms, composer)
                    // The click action gets fragment, context and the legal notices title; the
                    // toggle action gets fragment and termsAccepted.
                    TermsCheckbox.render(
                        accepted,
                        forumTerms,
                        acceptTermsText,
                        NeedPhoneTermsClickAction(fragment, context, legalNoticesTitle),
                        NeedPhoneTermsToggleAction(fragment, termsAccepted),
                        composer,
                        0,
                    )
                    composer.F()
                    composer.F()
                    composer.G()
                    composer.F()
                    composer.F()
                    // This largeSpacing gap belongs to the terms block and disappears with it.
                    androidx.activity.t_2.e(s1.p1_2.j(modifier, largeSpacing), composer, 6)
                }
            }
            // Closes the 184999601 call on both paths, including when showPhoneForm is false.
            composer.F()

            composer.e(185002463)
            // This block depends only on accepted terms, not on showPhoneForm, so a validated
            // phone still shows its number here with phoneEditable false.
            if (ForumNeedPhoneAuthenticationFragment.ScreenContent.readTermsAccepted(termsAccepted)) {
                val smsExplanation = sa.b_2.v(R.string.need_auth_phone_explanation_3, composer)
                val smsExplanationStyle = AppTheme.typography(composer).body
                val smsExplanationColor = AppTheme.colors(composer).text.primary
                e7_2.c(
                    smsExplanation, ej.b_2.x(modifier, 0.0f, 0.0f, 0.0f, largeSpacing, 7), smsExplanationColor, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, null, smsExplanationStyle, composer, 48, 0,
                    32760,
                )
                val numberState = phoneState.value
                val phoneNumber = if (numberState != null) {
                    numberState.phoneNumber
                } else {
                    null
                }
                // A null state and a null number both yield an empty field text.
                val phoneText = phoneNumber ?: ""
                val phoneLabel = sa.b_2.v(R.string.need_auth_phone, composer)
                val editState = phoneState.value
                // Editable only while the state exists, no code was sent and the phone is
                // unvalidated. Example: codeSent=false with phoneValidated=false gives true;
                // codeSent=true gives false whatever phoneValidated is.
                val phoneEditable = if (editState != null && !editState.codeSent) {
                    val validationState = phoneState.value
                    validationState != null && !validationState.phoneValidated
                } else {
                    false
                }
                // Keyboard options for the phone field; the code field builds its own with 3 in
                // place of 4.
                val phoneKeyboard = y1.r0_2(4, 0, 11)
                val phoneFieldModifier = ej.b_2.x(modifier, 0.0f, 0.0f, 0.0f, largeSpacing, 7)
                // The field shows phoneText, taken from phoneState and not from phoneInput, with
                // the need_auth_phone label and the literal "+41..." string. It is given
                // NeedPhoneNumberChangeAction built from fragment and phoneInput.
                TextFieldView.render(
                    TextFieldConfig(
                        phoneText, phoneLabel, "+41...", null, null, null, true, phoneKeyboard, null, false, null,
                        false, false, null, phoneFieldModifier, null, true, phoneEditable, null,
                        NeedPhoneNumberChangeAction(fragment, phoneInput), 311096,
                    ),
                    composer,
                    8,
                )
                // The modify button appears only after a code was sent, is always enabled, and
                // carries NeedPhoneModifyAction on fragment.
                composer.e(185004134)
                val modifyState = phoneState.value
                if (modifyState != null && modifyState.codeSent) {
                    val modifyText = sa.b_2.v(R.string.need_auth_modify_phone, composer)
                    ButtonView.render(
                        ButtonConfig(modifyText, null, true, 3, 0, null, null, false, NeedPhoneModifyAction(fragment), 112),
                        s1.p1_2.i(modifier),
                        composer,
                        48,
                        0,
                    )
                    androidx.activity.t_2.e(s1.p1_2.j(modifier, smallSpacing), composer, 6)
                }
                composer.F()
                // The SMS notice needs both an unvalidated phone and an unsent code, the same rule
                // that makes the phone field editable.
                composer.e(185005085)
                val noticeValidationState = phoneState.value
                if (noticeValidationState != null && !noticeValidationState.phoneValidated) {
                    val noticeSentState = phoneState.value
                    if (noticeSentState != null && !noticeSentState.codeSent) {
                        val smsNotice = sa.b_2.v(R.string.need_auth_a_sms_will_be_sent, composer)
                        val smsNoticeStyle = AppTheme.typography(composer).body
                        val smsNoticeColor = AppTheme.colors(composer).text.primary
                        e7_2.c(
                            smsNotice, ej.b_2.x(modifier, 0.0f, 0.0f, 0.0f, largeSpacing, 7), smsNoticeColor, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, null, smsNoticeStyle, composer, 48, 0,
                            32760,
                        )
                    }
                }
                composer.F()
                // The same two tests choose between the send row and the code entry; the else
                // branch runs for an unvalidated phone whose second read finds the code sent or
                // the state null.
                val pendingState = phoneState.value
                if (pendingState != null && !pendingState.phoneValidated) {
                    val unsentState = phoneState.value
                    if (unsentState != null && !unsentState.codeSent) {
                        // Each branch opens its own keyed e call and closes it with a final F
                        // inside the branch, so the two branches never share a call.
                        composer.e(185005775)
                        val sendRowModifier = s1.p1_2.i(modifier)
                        composer.e(693286680)
                        val sendRowPolicy = s1.i1_2.a(topRowArrangement, verticalAlignment, composer)
                        composer.e(-1323940314)
                        val sendRowDensity = composer.x(localDensity)
                        val sendRowLayoutDirection = composer.x(localLayoutDirection)
                        val sendRowViewConfiguration = composer.x(localViewConfiguration)
                        val sendRowMaterializer = y1.b1_2.s(sendRowModifier)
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
                        ah.q2_2.A(composer)
                        ah.q2_2.r0(composer, sendRowPolicy, setMeasurePolicy)
                        ah.q2_2.r0(composer, sendRowDensity, setDensity)
                        ah.q2_2.r0(composer, sendRowLayoutDirection, setLayoutDirection)
                        ah.q2_2.r0(composer, sendRowViewConfiguration, setViewConfiguration)
                        composer.h()
                        d2.m2_2.a(composer)
                        k3.x_2.b(0, sendRowMaterializer, d2.m2_2(composer), composer, 2058660585, -678309503)
                        val sendText = sa.b_2.v(R.string.need_auth_send_sms, composer)
                        // Example: with accepted=true and an empty phoneInput this gives false, so
                        // the button stays disabled until phoneInput is non-empty; unaccepted
                        // terms also disable it.
                        val sendEnabled = ForumNeedPhoneAuthenticationFragment.ScreenContent.readTermsAccepted(termsAccepted) &&
                            ForumNeedPhoneAuthenticationFragment.ScreenContent.readPhoneInput(phoneInput).length > 0
                        ButtonView.render(
                            ButtonConfig(sendText, null, sendEnabled, 2, 0, null, null, false, NeedPhoneSendSmsAction(fragment, context), 112),
                            s1.p1_2.i(modifier),
                            composer,
                            48,
                            0,
                        )
                        composer.F()
                        composer.F()
                        composer.G()
                        composer.F()
                        composer.F()
                        composer.F()
                    } else {
                        composer.e(185006992)
                        e7_2.c(
                            sa.b_2.v(R.string.account_phone_text_code, composer), null,
                            AppTheme.colors(composer).text.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, null, AppTheme.typography(composer).body, composer, 0, 0, 32762,
                        )
                        androidx.activity.t_2.e(s1.p1_2.j(modifier, smallSpacing), composer, 6)
                        // The code field has no text of its own and passes the need_auth_code
                        // string in its third slot; it is given NeedPhoneCodeChangeAction with
                        // fragment and codeInput.
                        TextFieldView.render(
                            TextFieldConfig(
                                null, null, sa.b_2.v(R.string.need_auth_code, composer), null, null, null, true,
                                y1.r0_2(3, 0, 11), null, false, null, false, false, null, null, null, false, false,
                                null, NeedPhoneCodeChangeAction(fragment, codeInput), 524091,
                            ),
                            composer,
                            8,
                        )
                        androidx.activity.t_2.e(s1.p1_2.j(modifier, largeSpacing), composer, 6)
                        val validateText = sa.b_2.v(R.string.account_phone_button_validate, composer)
                        // Validate needs a non-empty codeInput and accepted terms; the resend
                        // button below is always enabled.
                        val validateEnabled = ForumNeedPhoneAuthenticationFragment.ScreenContent.readCodeInput(codeInput).length > 0 &&
                            ForumNeedPhoneAuthenticationFragment.ScreenContent.readTermsAccepted(termsAccepted)
                        ButtonView.render(
                            ButtonConfig(validateText, null, validateEnabled, 2, 0, null, null, false, NeedPhoneValidateAction(fragment), 112),
                            s1.p1_2.i(modifier),
                            composer,
                            48,
                            0,
                        )
                        androidx.activity.t_2.e(s1.p1_2.j(modifier, largeSpacing), composer, 6)
                        val resendText = sa.b_2.v(R.string.account_phone_resend, composer)
                        // Resend is built from fragment and context, like the send action.
                        ButtonView.render(
                            ButtonConfig(resendText, null, true, 3, 0, null, null, false, NeedPhoneResendAction(fragment, context), 112),
                            s1.p1_2.i(modifier),
                            composer,
                            48,
                            0,
                        )
                        androidx.activity.t_2.e(s1.p1_2.j(modifier, largeSpacing), composer, 6)
                        composer.F()
                    }
                }
            }
            // Closes the 185002463 call of the SMS block on both paths.
            composer.F()

            val validatedState = phoneState.value
            // Drawn whenever the phone is validated, regardless of terms; it shows the
            // check_active icon next to the account_phone_validated text.
            if (validatedState != null && validatedState.phoneValidated) {
                composer.e(693286680)
                // Built like the terms row, with the s1.d_2.a arrangement and an unwrapped
                // modifier, but using the shared vertical alignment.
                val validatedRowPolicy = s1.i1_2.a(s1.d_2.a, verticalAlignment, composer)
                composer.e(-1323940314)
                val validatedRowDensity = composer.x(localDensity)
                val validatedRowLayoutDirection = composer.x(localLayoutDirection)
                val validatedRowViewConfiguration = composer.x(localViewConfiguration)
                val validatedRowMaterializer = y1.b1_2.s(modifier)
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
                ah.q2_2.A(composer)
                ah.q2_2.r0(composer, validatedRowPolicy, setMeasurePolicy)
                ah.q2_2.r0(composer, validatedRowDensity, setDensity)
                ah.q2_2.r0(composer, validatedRowLayoutDirection, setLayoutDirection)
                ah.q2_2.r0(composer, validatedRowViewConfiguration, setViewConfiguration)
                composer.h()
                d2.m2_2.a(composer)
                k3.x_2.b(0, validatedRowMaterializer, d2.m2_2(composer), composer, 2058660585, -678309503)
                a2.o2_2.a(cd_2.k(R.drawable.check_active, composer), null, null, 0L, composer, 56, 12)
                val validatedText = sa.b_2.v(R.string.account_phone_validated, composer)
                val validatedStyle = AppTheme.typography(composer).body
                val validatedColor = AppTheme.colors(composer).text.primary
                // The text passes 8f as the first number of ej.b_2.x, where the other texts pass
                // largeSpacing as the fourth.
                e7_2.c(
                    validatedText, ej.b_2.x(modifier, 8f, 0.0f, 0.0f, 0.0f, 14), validatedColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, null, validatedStyle, composer, 48, 0, 32760,
                )
                // b0.c_2.b runs here only for the validated row, and once more unconditionally
                // right after the block.
                b0.c_2.b(composer)
            }
            b0.c_2.b(composer)
        }
        // Both branches return the same ys.u_2.a value.
        return ys.u_2.a
    }

    companion object {
        @JvmStatic
        fun readValue(value: k1<*>): Event<*>? {
            return value.value as Event<*>?
        }
    }
}
