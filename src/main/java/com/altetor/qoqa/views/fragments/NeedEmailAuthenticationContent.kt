package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import ch.alpsoft.qoqa.ui.R
import app.ui.components.CloseButton
import app.ui.components.DismissableDialog
import app.ui.components.FullScreenQaraqDialogState
import app.ui.components.InputQaraqDialogKt
import app.ui.components.StandardButtonState
import kotlin.jvm.internal.Lambda
import colors.AppTheme
import widgets.TermsCheckbox

/**
 * The three Boolean states are read here and also handed to the click lambdas, which can change
 * them.
 */
class NeedEmailAuthenticationContent(@JvmField val errorShown: d2.k1<Boolean>, @JvmField val fragment: NeedEmailAuthenticationFragment, @JvmField val view: ComposeView, @JvmField val isVerified: d2.k1<Boolean>, @JvmField val termsAccepted: d2.k1<Boolean>) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(p0: d2.g_2, p1: Int) {
        val composer: d2.g_2 = p0
        val `$changed`: Int = p1
        // Same bypass rule as the other content blocks: masked bits equal to 2 plus composer.r()
        // returning true skip everything.
        if ((`$changed` and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            val compose = p2.h_2.a_2.D
            // small (16) and large (24) serve both as padding and as the spacer heights below.
            val small = 16f
            val large = 24f
            val padded = s1.p1_2.i(
                ej.b_2.u(
                    androidx.activity.t_2.F(compose, androidx.activity.t_2.z(composer)),
                    small,
                    large
                )
            )
            val nVFrag = fragment
            val composeView = view

            // Column layout node
            composer.e(-483455358)
            val a = s1.r_2.a(
                s1.d_2.c,
                p2.a_2.a_3.m,
                composer
            )
            composer.e(-1323940314)
            val localDensity = androidx.compose.ui.platform.e1_2.e_4
            val str = composer.x(localDensity)
            val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
            val layoutDirection = composer.x(localLayoutDirection)
            val localViewConfig = androidx.compose.ui.platform.e1_2.o_3
            val viewConfig = composer.x(localViewConfig)
            val setLayout = k3.f_2.a_2.b_4
            val modifier2 = y1.b1_2.s(padded)
            if (composer.u() !is d2.d_2)
                ah.o2_2.k()
            composer.q()
            if (composer.l())
                composer.s(setLayout)
            else
                composer.z()
            composer.t()
            val setMeasurePolicy = k3.f_2.a_2.e_4
            ah.q2_2.r0(composer, a, setMeasurePolicy)
            val setDensity = k3.f_2.a_2.d_4
            ah.q2_2.r0(composer, str, setDensity)
            val setLayoutDirection = k3.f_2.a_2.f
            ah.q2_2.r0(composer, layoutDirection, setLayoutDirection)
            val setViewConfig = k3.f_2.a_2.g
            k3.x_2.b(0, modifier2, b0.b_2.b(composer, viewConfig, setViewConfig, composer), composer, 2058660585, -1163856341)

            // Top row with the close button
            val topRowModifier = s1.p1_2.i(compose)
            val arrangementStart = s1.d_2.b
            composer.e(693286680)
            val alignmentTop = p2.a_2.a_3.j
            val topRowPolicy = s1.i1_2.a(arrangementStart, alignmentTop, composer)
            composer.e(-1323940314)
            val topRowDensity = composer.x(localDensity)
            val topRowLayoutDirection = composer.x(localLayoutDirection)
            val topRowViewConfig = composer.x(localViewConfig)
            val topRowMaterializer = y1.b1_2.s(topRowModifier)
            if (composer.u() !is d2.d_2)
                ah.o2_2.k()
            composer.q()
            if (composer.l())
                composer.s(setLayout)
            else
                composer.z()
            topRowMaterializer.I(
                a2.d1_2.b(
                    composer, composer, topRowPolicy, setMeasurePolicy, composer, topRowDensity, setDensity,
                    composer, topRowLayoutDirection, setLayoutDirection, composer, topRowViewConfig, setViewConfig,
                    composer
                ),
                composer,
                0
            )
            composer.e(2058660585)
            composer.e(-678309503)
            CloseButton.show(
                null,
                0L,
                ButtonLambda(composeView),
                composer, 0, 3
            )
            // Four e calls opened this row, and four F calls plus one G close it, so edits to the
            // openings need a matching change here.
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()

            // Centered row with the illustration
            val imageRowModifier = s1.p1_2.i(compose)
            val arrangementCenter = s1.d_2.e
            composer.e(693286680)
            val imageRowPolicy = s1.i1_2.a(arrangementCenter, alignmentTop, composer)
            composer.e(-1323940314)
            val imageRowDensity = composer.x(localDensity)
            val imageRowLayoutDirection = composer.x(localLayoutDirection)
            val imageRowViewConfig = composer.x(localViewConfig)
            val imageRowMaterializer = y1.b1_2.s(imageRowModifier)
            if (composer.u() !is d2.d_2)
                ah.o2_2.k()
            composer.q()
            if (composer.l())
                composer.s(setLayout)
            else
                composer.z()
            k3.x_2.b(
                0,
                imageRowMaterializer,
                a2.d1_2.b(
                    composer, composer, imageRowPolicy, setMeasurePolicy, composer, imageRowDensity, setDensity,
                    composer, imageRowLayoutDirection, setLayoutDirection, composer, imageRowViewConfig, setViewConfig,
                    composer
                ),
                composer,
                2058660585,
                -678309503
            )
            p1.s1_2.a(
                xe.cd_2.k(R.drawable.need_authentication_otter, composer),
                null, null, null, null, 0.0f, null, composer, 56, 124
            )
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()

            // Vertical spacing is 16 around the title, 24 after each explanation and after the
            // terms block, and 16 before Not now.
            androidx.activity.t_2.e(s1.p1_2.j(compose, small), composer, 6)
            val notVerified = sa.b_2.v(
                R.string.need_auth_email_not_verified,
                composer
            )
            val titleStyle = AppTheme.typography(composer).title
            val titleColor = AppTheme.colors(composer).text.primary
            a2.e7_2.c(notVerified, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, composer, 0, 0, 32762)
            androidx.activity.t_2.e(s1.p1_2.j(compose, small), composer, 6)

            // Format string with email
            val email1 = nVFrag.userState.value.user?.email

            val str2 = sa.b_2.w(
                R.string.need_auth_email_explanation_1,
                arrayOf(
                    email1.toString()
                ),
                composer
            )
            val bodyStyle1 = AppTheme.typography(composer).body
            a2.e7_2.c(str2, null, AppTheme.colors(composer).text.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, bodyStyle1, composer, 0, 0, 32762)
            androidx.activity.t_2.e(s1.p1_2.j(compose, large), composer, 6)

            // Read again for the second paragraph; both paragraphs get the same value in one pass.
            val email2 = nVFrag.userState.value.user?.email

            val str3 = sa.b_2.w(
                R.string.need_auth_email_explanation_2,
                arrayOf(
                    email2.toString()
                ),
                composer
            )
            val bodyStyle2 = AppTheme.typography(composer).body
            a2.e7_2.c(str3, null, AppTheme.colors(composer).text.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, bodyStyle2, composer, 0, 0, 32762)
            androidx.activity.t_2.e(s1.p1_2.j(compose, large), composer, 6)

            // Terms have to be accepted while the address is not verified
            composer.e(-548907923)
            // The e/F pair surrounds this check, so it runs in both states; only the checkbox is
            // conditional.
            if (!isVerified.value) {
                val legalNotices = sa.b_2.v(
                    R.string.other_legal_notices,
                    composer
                )
                val termsAccepted2 = termsAccepted.value
                val acceptTerms = sa.b_2.v(
                    R.string.need_auth_accept_terms,
                    composer
                )
                // The checkbox shows the current termsAccepted value, while TermsCheckedLambda
                // gets the state holder itself so it can update it. legalNotices is resolved here
                // for the link click.
                TermsCheckbox.show(
                    termsAccepted2,
                    sa.b_2.v(R.string.forum_terms, composer),
                    acceptTerms,
                    TermsLinkClickLambda(nVFrag, composeView, legalNotices),
                    TermsCheckedLambda(nVFrag, termsAccepted),
                    composer,
                    0
                )
            }
            composer.F()
            androidx.activity.t_2.e(s1.p1_2.j(compose, large), composer, 6)

            // Resend needs both conditions: accepted and unverified enables it. Once verified it
            // stays disabled even with terms accepted, and the checkbox is hidden.
            val canResend = termsAccepted.value && !isVerified.value
            val resendMail = sa.b_2.v(
                R.string.need_auth_resend_mail,
                composer
            )

            // Uses style 2 here versus 3 for Not now. ResendMailClickLambda receives both
            // errorShown and isVerified.
            InputQaraqDialogKt.StandardButton(
                StandardButtonState(
                    resendMail,
                    null,
                    canResend,
                    2,
                    loading = false,
                    onClick = ResendMailClickLambda(nVFrag, errorShown, isVerified)
                ),
                s1.p1_2.i(compose),
                composer,
                48, 0
            )

            composer.e(705549426)
            // Not now is offered only while unverified and is always enabled.
            if (!isVerified.value) {
                androidx.activity.t_2.e(s1.p1_2.j(compose, small), composer, 6)
                val notNow = sa.b_2.v(
                    R.string.need_auth_not_now,
                    composer
                )
                InputQaraqDialogKt.StandardButton(
                    StandardButtonState(
                        notNow,
                        null,
                        true,
                        3,
                        loading = false,
                        onClick = NotNowClickLambda(composeView)
                    ),
                    s1.p1_2.i(compose),
                    composer,
                    48, 0
                )
            }

            // The first F ends the Not now block opened with key 705549426; the rest close the
            // outer column.
            composer.F()
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()

            // Error dialog shown when the mail could not be sent
            val errorMessage = sa.b_2.v(
                R.string.error_contact_server,
                composer
            )

            val okText = sa.b_2.v(
                android.R.string.ok,
                composer
            )

            val modSt = errorShown
            composer.e(1157296644)

            val changedInvalid = composer.H(modSt)
            var composerforRez: Any? = composer.f()
            // DismissLambda is rebuilt only when errorShown reports a change or the slot holds the
            // d2.g_2.a_2.a marker. Otherwise the stored one is reused.
            if (changedInvalid || composerforRez == d2.g_2.a_2.a) {
                composerforRez = DismissLambda(modSt)
                composer.A(composerforRez)
            }
            composer.F()

            val function0 = composerforRez as Function0<Unit>

            // Message only: the second text is empty and the id is 3.
            val dlgState2 = FullScreenQaraqDialogState(
                errorMessage,
                "",
                okText,
                function0,
                id = 3,
                footer = false,
                dlgState = errorShown
            )

            DismissableDialog.show(dlgState2, composer, 0)
        }
    }
}
