/*
 * Builds the guest registration body in this order: a title, an optional warning chosen from the
 * fragment's entryPoint argument, and a continue button. Then come the fragment's RegisterForm, a
 * cancel button, a separator and social login buttons, with 24f or 40f spacers between them.
 * Everything is written directly against the composer passed to invoke, so the order of calls here
 * is the order on screen. The cancel, result-handling and social-login actions are all bound to
 * GuestRegisterFragment. The constructor's onCancel is wrapped in a remembered LaunchJobAction.
 */
package com.altetor.qoqa.views.fragments

import app.support.e7_2
import android.content.Context
import androidx.compose.ui.platform.a4_2
import colors.AppTheme
import colors.AppTypography
import app.ui.components.MessageKind
import app.ui.components.SeparatorKt
import app.ui.components.StandardButtonKt
import app.ui.components.StandardButtonState
import app.ui.components.WarningMessageKt
import app.ui.components.WarningMessageState
import app.checkout2.GuestContinueButtonKt
import app.checkout2.SocialLoginButtonsKt

class GuestRegisterContent2(
    val guestRegisterFragment: GuestRegisterFragment,
    val onCancel: () -> dw.k1
) : (d2.g_2, Int) -> Unit {
    override fun invoke(composer: d2.g_2, changed: Int) {

        // With changed = 2, 2 and 0xb is 2, so the body is skipped and composer.v() is called when
        // composer.r() is true. With changed = 3 the mask gives 3, so the body is always built.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
            return
        }
        // This one base value feeds every padding and spacer call below, so spacing is set only by
        // the numbers passed alongside it.
        val shapeDefaults = p2.h_2.a_2.D
        val columnModifier = androidx.activity.t_2.F(
            ej.b_2.v(shapeDefaults, 16f, 0f, 2),
            androidx.activity.t_2.z(composer)
        )
        composer.e(-483455358)
        val measurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
        composer.e(-1323940314)
        val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
        val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
        val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3) as a4_2
        val nodeFactory = k3.f_2.a_2.b_4
        val skippableUpdate = y1.b1_2.s(columnModifier)
        // Building continues only when composer.u() is a d2.d_2; any other value calls ah.o2_2.k()
        // and then throws NullPointerException.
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
        // The measure policy, density and layout direction read above are each paired with their
        // own k3.f_2.a_2 key, and the view configuration follows in the next call.
        ah.q2_2.r0(composer, measurePolicy, k3.f_2.a_2.e_4)
        ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
        ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
        k3.x_2.b(0, skippableUpdate, b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
        val title = sa.b_2.v(ch.alpsoft.qoqa.ui.R.string.guest_register_title, composer)
        composer.e(1241041284)
        val typography = composer.x(AppTheme.LocalTypography) as AppTypography
        composer.F()
        val titleStyle = typography.headline
        // f1 = 40f is the title's second spacing value, the gap on both sides of the separator and
        // the gap after the social buttons.
        val f1 = 40f
        e7_2.c(
            title,
            ej.b_2.x(shapeDefaults, 0f, f1, 0f, 0f, 13),
            0L,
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
            32764
        )
        val fragment = guestRegisterFragment
        val guestFragmentEntryPoint: String? = fragment.args().entryPoint
        // Explanation shown depending on where the guest registration was started from
        val messageRes: Int? = when (guestFragmentEntryPoint) {
            "differ_shipping" -> ch.alpsoft.qoqa.ui.R.string.guest_register_differ_shipping
            "shipping_address" -> ch.alpsoft.qoqa.ui.R.string.guest_register_shipping_address
            "order_detail" -> ch.alpsoft.qoqa.ui.R.string.guest_register_order_detail
            else -> null
        }
        composer.e(-149086230)
        // When messageRes is null, neither the 24f spacer nor the GLOBAL warning is emitted. An
        // entryPoint of "order_detail" instead shows guest_register_order_detail after a 24f gap.
        if (messageRes != null) {
            androidx.activity.t_2.e(s1.p1_2.j(shapeDefaults, 24f), composer, 6)
            WarningMessageKt.WarningMessage(
                WarningMessageState(sa.b_2.v(messageRes, composer), MessageKind.GLOBAL, null, 12),
                null,
                composer,
                0,
                2
            )
        }
        composer.F()
        val f2 = 24f
        androidx.activity.t_2.e(s1.p1_2.j(shapeDefaults, f2), composer, 6)
        composer.e(1157296644)
        val cancelCallback = onCancel
        val callbackChanged = composer.H(cancelCallback)
        var rememberedCallback = composer.f()
        // A new LaunchJobAction is built only when composer.H reports that onCancel changed, or
        // when composer.f() returned the d2.g_2.a_2.a marker. Otherwise the stored object is
        // reused, so the continue button keeps the same callback across calls.
        if (callbackChanged || rememberedCallback === d2.g_2.a_2.a) {
            rememberedCallback = LaunchJobAction(cancelCallback)
            composer.A(rememberedCallback)
        }
        composer.F()
        GuestContinueButtonKt.GuestContinueButton(false, false, rememberedCallback as () -> Any?, composer, 54, 0)
        // The fragment's RegisterForm sits between the continue button and the cancel button,
        // which runs GuestRegisterCancelAction.
        fragment.RegisterForm(composer, 8)
        androidx.activity.t_2.e(s1.p1_2.j(shapeDefaults, f2), composer, 6)
        val cancelText = sa.b_2.v(ch.alpsoft.qoqa.ui.R.string.guest_register_cancel, composer)
        StandardButtonKt.StandardButton(
            StandardButtonState(cancelText, null, true, 3, 0, null, null, false, GuestRegisterCancelAction(fragment), 112),
            s1.p1_2.i(shapeDefaults),
            composer,
            48,
            0
        )
        androidx.activity.t_2.e(s1.p1_2.j(shapeDefaults, f1), composer, 6)
        SeparatorKt.Separator(null, composer, 0, 1)
        androidx.activity.t_2.e(s1.p1_2.j(shapeDefaults, f1), composer, 6)
        // The launcher built from a0.e_2() and GuestRegisterResultHandler is passed, with the
        // current Context, to the social login buttons through two fragment-bound actions.
        val launcher = ck.u_2.y(a0.e_2(), GuestRegisterResultHandler(fragment), composer)
        val context = composer.x(androidx.compose.ui.platform.j0_2.b_4) as Context
        SocialLoginButtonsKt.SocialLoginButtons(
            false,
            GuestRegisterContextAction(fragment, context),
            GuestRegisterLauncherAction(fragment, launcher),
            composer,
            6
        )
        androidx.activity.t_2.e(s1.p1_2.j(shapeDefaults, f1), composer, 6)
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
    }

}
