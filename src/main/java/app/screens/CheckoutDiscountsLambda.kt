package app.screens

import app.posts.DiscountListScreen
import app.posts.UserDiscountsListState
import app.ui.components.DismissableDialog
import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment

/**
 * Composes the checkout discounts screen: a pending dialog, if any, then the discount list in a padded column.
 */
internal class CheckoutDiscountsLambda(
    private val fragment: CheckoutDiscountsFragment
) : Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // The bypass rule is the same as elsewhere: changed masked with 11 must equal 2 and
        // composer.r() must be true.
        if ((changed and 11) == 2 && composer.r()) {
            composer.v()
        } else {
            val event = androidx.activity.o_2.B(fragment.discountsViewModel.dialogEvents, composer).value
            // A dialog is drawn only when an event exists and getContentIfNotHandled returns
            // content; a null event draws nothing.
            val dialog = event?.getContentIfNotHandled()
            // This group is opened and closed whether or not a dialog is drawn.
            composer.e(123750270)
            if (dialog != null) {
                DismissableDialog(dialog(composer, 0), composer, 0)
            }
            composer.F()
            // Four padding values are given here, the last being 0. TestNotificationContentLambda
            // passes only two.
            val modifier = s1.p1_2.f(ej.b_2.x(p2.h_2.a_2.D, 16f, 40f, 16f, 0f, 8))
            // Inlined column layout
            composer.e(-483455358)
            val measurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
            val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
            val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
            val nodeFactory = k3.f_2.a_2.b_4
            val content = y1.b1_2.s(modifier)
            // The layout requires composer.u() to be a d2.d_2; any other value throws.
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
            ah.q2_2.r0(composer, measurePolicy, k3.f_2.a_2.e_4)
            ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
            ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
            k3.x_2.b(0, content, b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
            // The selected discounts are read inside the column. The state object itself is also
            // handed to ToggleDiscountAction.
            val discountsState = androidx.activity.o_2.B(fragment.selectionViewModel.selectedDiscounts, composer)
            val loadingState = androidx.activity.o_2.B(fragment.discountsViewModel.isLoading, composer)
            val discounts = discountsState.value
            // The coupon and cashback flags come from the fragment arguments on each
            // recomposition, not from a view model.
            val showCoupons = fragment.args.showCoupons
            val showCashback = fragment.args.showCashback
            val isLoading = loadingState.value
            DiscountListScreen(
                UserDiscountsListState(
                    discounts,
                    isLoading,
                    ToggleDiscountAction(fragment, discountsState),
                    ApplyDiscountsAction(fragment),
                    showCoupons,
                    showCashback
                ),
                composer,
                8
            )
            // This is the same closing sequence as TestNotificationContentLambda. Keep it matched
            // to the opening calls above.
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
