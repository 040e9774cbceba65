package com.altetor.qoqa.views.fragments

import app.support.e7_2
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme
import app.ui.components.DismissableDialog
import components.StandardButton
import app.ui.components.StandardButtonState
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.joda.time.DateTime

class RecoverAccountContent(private val fragment: RecoverAccountFragment) :
    Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // Only bits 0x1, 0x2 and 0x8 of changed are tested. When the result is 2 and composer.r()
        // is true, the whole body is skipped.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            val fragment = this.fragment
            val dialogEvent = androidx.activity.o_2.B(fragment.recoveryViewModel.dialogState, composer).value
            val dialogContent = dialogEvent?.content()
            // The dialog is shown only when there is an event and it carries content. A null event
            // or null content draws nothing.
            composer.e(-1490287893)
            if (dialogContent != null) {
                DismissableDialog.DismissableDialog(dialogContent.invoke(composer, 0), composer, 0)
            }
            composer.F()
            val modifier = p2.h_2.a_2
            val horizontalPadding = 16f
            val bottomPadding = 24f
            // Padding values go in this order: 16, 40, 16, 24. bottomPadding is also reused for
            // the spacer below the delay text.
            val columnModifier = ej.b_2.w(modifier, horizontalPadding, 40f, horizontalPadding, bottomPadding)
            // Column layout, emitted inline
            composer.e(-483455358)
            val measurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val density = composer.x(androidx.compose.ui.platform.e1_2.e_4)
            val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3)
            val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3)
            val constructor = k3.f_2.a_2.b_4
            val materializer = y1.b1_2.s(columnModifier)
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
            }
            composer.q()
            if (composer.l()) {
                composer.s(constructor)
            } else {
                composer.z()
            }
            composer.t()
            ah.q2_2.r0(composer, measurePolicy, k3.f_2.a_2.e_4)
            ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
            ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
            k3.x_2.b(
                0,
                materializer,
                b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer),
                composer,
                2058660585,
                -1163856341
            )
            composer.e(639077797)
            val colorScheme = composer.x(AppTheme.LocalColors)
            composer.F()
            // All four texts share this one primary text colour. Only their typography differs.
            val textColor = colorScheme.text.primary
            val title = sa.b_2.v(R.string.account_recover_title, composer)
            // Each typography read is wrapped in its own e(1241041284)/F() pair. Keep the pair
            // when moving or removing a text.
            composer.e(1241041284)
            val titleTypography = composer.x(AppTheme.LocalTypography)
            composer.F()
            e7_2.c(
                title, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                titleTypography.headingLarge, composer, 0, 0, 32762
            )
            // There is a 32 gap after the title. There is no spacer between the description and
            // the delay text.
            androidx.activity.t_2.e(s1.p1_2.j(modifier, 32f), composer, 6)
            val description = sa.b_2.v(R.string.account_recover_description, composer)
            composer.e(1241041284)
            val descriptionTypography = composer.x(AppTheme.LocalTypography)
            composer.F()
            e7_2.c(
                description, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                descriptionTypography.bodyCopyDefault, composer, 0, 0, 32762
            )
            // The value 7 is added to the parsed requestDeletionAt, and the result is formatted as
            // day.month.year. Any exception substitutes Unit, so the delay text still renders
            // without a date.
            val endDate: Any = try {
                DateTime.z(fragment.accountViewModel.requestDeletionAt).B(7).r("dd.MM.yyyy")
            } catch (e: Exception) {
                Unit
            }
            // The formatted date, or Unit, is the only format argument of account_recover_delay.
            val delayText = sa.b_2.w(R.string.account_recover_delay, arrayOf<Any>(endDate), composer)
            composer.e(1241041284)
            val delayTypography = composer.x(AppTheme.LocalTypography)
            composer.F()
            e7_2.c(
                delayText, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                delayTypography.bodyCopySecondary, composer, 0, 0, 32762
            )
            androidx.activity.t_2.e(s1.p1_2.j(modifier, bottomPadding), composer, 6)
            val content = sa.b_2.v(R.string.account_recover_content, composer)
            composer.e(1241041284)
            val contentTypography = composer.x(AppTheme.LocalTypography)
            composer.F()
            e7_2.c(
                content, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                contentTypography.bodyCopyDefault, composer, 0, 0, 32762
            )
            // The button shows loading only when loadingState is exactly true. Null and false both
            // count as idle. A press runs RecoverAccountConfirmAction.
            StandardButton.StandardButton(
                StandardButtonState(
                    sa.b_2.v(R.string.account_recover_cta, composer),
                    null,
                    true,
                    2,
                    0,
                    null,
                    null,
                    androidx.activity.o_2.B(fragment.recoveryViewModel.loadingState, composer).value == true,
                    RecoverAccountConfirmAction(fragment),
                    112
                ),
                ej.b_2.x(s1.p1_2.i(modifier), 0f, 36f, 0f, 0f, 13),
                composer,
                48,
                0
            )
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
