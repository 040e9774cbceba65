package com.altetor.qoqa.views.fragments

import app.ui.components.DismissableDialog
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.posts.DiscountListScreen
import app.posts.UserDiscountsListState

class AccountDiscountsContent(private val fragment: AccountDiscountsFragment) :
    Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            val fragment = this.fragment
            // This follows the same pattern as the recovery screen. The dialog is drawn only when
            // contentState holds an event whose content is non-null.
            val dialogEvent = androidx.activity.o_2.B(fragment.viewModel.contentState, composer).value
            val dialogContent = dialogEvent?.content()
            composer.e(-632365723)
            if (dialogContent != null) {
                DismissableDialog.DismissableDialog(dialogContent.invoke(composer, 0), composer, 0)
            }
            composer.F()
            // The discounts state is read here, before the column opens. Its value is taken later,
            // inside the column, for the list state.
            val discounts = androidx.activity.o_2.B(fragment.viewModel.discounts, composer)
            val modifier = p2.h_2.a_2
            val horizontalPadding = 16f
            // There is no bottom padding (16, 40, 16, 0), so the list can run to the bottom edge.
            val columnModifier = ej.b_2.x(modifier, horizontalPadding, 40f, horizontalPadding, 0f, 8)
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
            val discountList = discounts.value
            // Reloading rebuilds the pending content event through AccountDiscountsReloadAction.
            // It does not touch discounts directly.
            val reloadAction = AccountDiscountsReloadAction(fragment)
            DiscountListScreen.DiscountList(
                UserDiscountsListState(discountList, false, null, reloadAction, true, true),
                composer,
                8
            )
            // This closes, in reverse order, the calls opened for the column. Keep them balanced
            // with the opens above.
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
