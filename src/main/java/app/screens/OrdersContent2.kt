/*
 * Two-argument callback taking a composer and a changed bitmask that draws the orders screen.
 * Unless the early branch is taken, it sets up a layout node through the composer, then reads the
 * view model's orders, foReads and foCount through helper calls. It derives loginMode from foCount
 * and passes everything to t1.f_2.a inside an OrdersListContent lambda.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OrdersFragment

import kotlin.jvm.internal.Lambda

class OrdersContent2(
    private val fragment: OrdersFragment,
) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // Example: changed = 6 gives 6 and 11 = 2, so composer.v() runs if composer.r() is true;
        // changed = 3 gives 3 and always takes the else branch.
        if ((changed and 11) == 2 && composer.r()) composer.v()
        else {
            val modifier = s1.p1_2.g(p2.h_2.a_2.D)
            composer.e(-483455358)
            val measurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
            val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
            val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
            val constructor = k3.f_2.a_2.b_4
            val content = y1.b1_2.s(modifier)
            // When this check fails, the throw always follows ah.o2_2.k(), so the rest of the
            // branch runs only while composer.u() is a d2.d_2.
            if (composer.u() !is d2.d_2<*>) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) composer.s(constructor)
            else composer.z()
            composer.t()
            ah.q2_2.r0(composer, measurePolicy, k3.f_2.a_2.e_4)
            ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
            ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
            k3.x_2.b(0, content, b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
            val orders = l6.j_2.a(fragment.viewModel.orders, composer)
            val listState = a.f_2.l0(orders, composer)
            val foReads = androidx.activity.o_2.B(fragment.viewModel.foReads, composer)
            val foCount = androidx.activity.o_2.B(fragment.viewModel.foCount, composer)
            val value = foCount.value
            // A null foCount value gives false; the result is true only when the value exists and
            // isLoginMode() returns true.
            val loginMode = value != null && value.isLoginMode()
            // OrdersListContent gets loginMode as a value computed now, but foCount and foReads as
            // the holder objects rather than their current values.
            t1.f_2.a(null, listState, null, false, null,
                null, null, false,
                OrdersListContent(loginMode, orders, fragment, foCount, foReads), composer, 0, 253)
            b0.c_2.b(composer)
        }
    }
}
