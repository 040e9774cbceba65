package app.checkout

import app.interop.o2_2
import app.interop.q2_2
import androidx.compose.ui.platform.a4_2
import androidx.compose.ui.platform.e1_2
import app.style.themeColors
import app.style.themeTypography
import app.ui.buttons.CloseButton
import app.ui.buttons.StandardButton
import app.ui.components.StandardButtonState
import app.widgets.BulletList
import app.widgets.BulletListState
import ch.alpsoft.qoqa.ui.R
import s1.p1_2
import app.ui4.b1_2

object PaymentSuccessSheet {
    @JvmStatic
    fun showPaymentSuccess(isFirstPlaced: Boolean, closeSheet: () -> Unit, composer: d2.g_2, changed: Int) {
        var dirty = changed
        val restartComposer = composer.o(263467967)
        // A parameter's bits are filled only when the caller left them at zero: 4 or 2 for
        // isFirstPlaced, and 32 or 16 for closeSheet, from restartComposer.c and H.
        if ((changed and 14) == 0) {
            dirty = (if (restartComposer.c(isFirstPlaced)) 4 else 2) or changed
        }
        if ((changed and 112) == 0) {
            dirty = dirty or if (restartComposer.H(closeSheet)) 32 else 16
        }
        // 18 is 2 plus 16, the low values set above for both parameters. Only that combination,
        // together with r(), skips the body.
        if ((dirty and 91) != 18 || !restartComposer.r()) {
            d2.d0_2.a_5
            val start = p2.a_2.a_3.m
            val modifier = p2.h_2.a_2.D
            val background = q2_2.p(modifier, themeColors(restartComposer).background.primary)
            // The same 16 is reused below in the padding around the message text.
            val padding = 16f
            val fill = androidx.activity.t_2.F(p1_2.i(ej.b_2.t(background, padding)), androidx.activity.t_2.z(restartComposer))

            // Outer column
            restartComposer.e(-483455358)
            val vertical = s1.d_2.c
            val columnMeasurePolicy = s1.r_2.a(vertical, start, restartComposer)
            restartComposer.e(-1323940314)
            val localDensity = e1_2.e_4
            val density = restartComposer.x(localDensity) as e4.b_2
            val localLayoutDirection = e1_2.k_3
            val layoutDirection = restartComposer.x(localLayoutDirection) as e4.j_2
            val localViewConfiguration = e1_2.o_3
            val viewConfiguration = restartComposer.x(localViewConfiguration) as a4_2
            val constructor = k3.f_2.a_2.b_4
            val content = b1_2.s(fill)
            val applier = restartComposer.a
            // The applier type is checked before the column node is set up.
            if (applier !is d2.d_2) {
                o2_2.k()
            }
            restartComposer.q()
            if (restartComposer.L) {
                restartComposer.s(constructor)
            } else {
                restartComposer.z()
            }
            restartComposer.x = false
            val setMeasurePolicy = k3.f_2.a_2.e_4
            q2_2.r0(restartComposer, columnMeasurePolicy, setMeasurePolicy)
            val setDensity = k3.f_2.a_2.d_4
            q2_2.r0(restartComposer, density, setDensity)
            val setLayoutDirection = k3.f_2.a_2.f
            q2_2.r0(restartComposer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = k3.f_2.a_2.g
            d5.i_2.a(0, content, i3.d0_2.d(restartComposer, viewConfiguration, setViewConfiguration, restartComposer), restartComposer, 2058660585, -1163856341)

            // Inner column holding the close button, aligned to the end
            val end = p2.a_2.a_3.o
            val fullWidth = p1_2.i(modifier)
            restartComposer.e(-483455358)
            val innerMeasurePolicy = s1.r_2.a(vertical, end, restartComposer)
            restartComposer.e(-1323940314)
            val innerDensity = restartComposer.x(localDensity) as e4.b_2
            val innerLayoutDirection = restartComposer.x(localLayoutDirection) as e4.j_2
            val innerViewConfiguration = restartComposer.x(localViewConfiguration) as a4_2
            val innerContent = b1_2.s(fullWidth)
            if (applier !is d2.d_2) {
                o2_2.k()
            }
            restartComposer.q()
            if (restartComposer.L) {
                restartComposer.s(constructor)
            } else {
                restartComposer.z()
            }
            restartComposer.x = false
            d5.i_2.a(0, innerContent, a2.w3_2.a(restartComposer, innerMeasurePolicy, setMeasurePolicy, restartComposer, innerDensity, setDensity, restartComposer, innerLayoutDirection, setLayoutDirection, restartComposer, innerViewConfiguration, setViewConfiguration, restartComposer), restartComposer, 2058660585, -1163856341)
            // The close lambda is stored and rebuilt only when H(closeSheet) is true or the slot
            // holds the empty marker. Otherwise the stored instance is reused.
            restartComposer.e(1157296644)
            val closeChanged = restartComposer.H(closeSheet)
            var closeAction = restartComposer.c0()
            val empty = d2.g_2.a_2.a
            if (closeChanged || closeAction === empty) {
                closeAction = { closeSheet() }
                restartComposer.G0(closeAction)
            }
            restartComposer.S(false)
            @Suppress("UNCHECKED_CAST")
            CloseButton(null, 0L, closeAction as () -> Unit, restartComposer, 0, 3)
            b4.k_2.j(restartComposer, false, false, true, false)
            restartComposer.S(false)

            // The login text is shown when isFirstPlaced is true, and the community text
            // otherwise.
            val message = sa.b_2.v(if (isFirstPlaced) {
                R.string.payment_success_login_for
            } else R.string.payment_success_join_community_for, restartComposer)
            val messageStyle = themeTypography(restartComposer).body
            val messageColor = themeColors(restartComposer).text.primary
            // 24 is used both as the message's bottom padding and as the final spacer height.
            val bottomSpacing = 24f
            a2.e7_2.c(message, ej.b_2.x(modifier, 0.0f, padding, 0.0f, bottomSpacing, 5), messageColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, messageStyle, restartComposer, 48, 0, 32760)
            // The bullets come from one string split on "|". "A|B|C" gives three bullets, and a
            // string without "|" gives one.
            BulletList(BulletListState(sa.b_2.v(R.string.join_qommunity_for, restartComposer).split("|"), themeTypography(restartComposer).bodySmall, themeColors(restartComposer).text.primary), null, restartComposer, 8, 2)
            androidx.activity.t_2.e(p1_2.j(modifier, 8f), restartComposer, 6)
            val string = sa.b_2.v(R.string.payment_confirm_close, restartComposer)
            // This repeats the close-button caching in its own group, so each button keeps a
            // separate lambda.
            restartComposer.e(1157296644)
            val confirmChanged = restartComposer.H(closeSheet)
            var confirmAction = restartComposer.c0()
            if (confirmChanged || confirmAction === empty) {
                confirmAction = { closeSheet() }
                restartComposer.G0(confirmAction)
            }
            restartComposer.S(false)
            @Suppress("UNCHECKED_CAST")
            StandardButton(StandardButtonState(string, null, true, 2, 0, null, null, false, confirmAction as () -> Unit, 112), p1_2.i(modifier), restartComposer, 48, 0)
            androidx.activity.t_2.e(p1_2.j(modifier, bottomSpacing), restartComposer, 6)
            // These close the groups opened above, in reverse order. Adding or removing a group
            // above means changing these calls to match.
            restartComposer.S(false)
            restartComposer.S(false)
            restartComposer.S(true)
            restartComposer.S(false)
            restartComposer.S(false)
        } else {
            restartComposer.v()
        }
        // The restart calls this function again with the same arguments. "changed or 1" sets the
        // lowest bit for that call.
        val endRestartGroup = restartComposer.V()
        if (endRestartGroup != null) {
            endRestartGroup.a { nextComposer: d2.g_2, _: Int ->
                showPaymentSuccess(isFirstPlaced, closeSheet, nextComposer, changed or 1)
            }
        }
    }
}
