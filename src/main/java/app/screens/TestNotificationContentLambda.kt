/*
 * Builds the test notification screen by emitting a column node directly. It builds a full-size,
 * scrollable modifier with padding arguments 16 and 40, gets a measure policy, and reads density,
 * layout direction and view configuration from the composer. It then emits the node, sets those
 * values on it, and lets the fragment render its content inside before the groups are closed.
 */
package app.screens

import com.altetor.qoqa.views.fragments.TestNotificationFragment

/**
 * Lays out the test notification content in a full-size, scrollable, padded column.
 */
internal class TestNotificationContentLambda(
    private val fragment: TestNotificationFragment
) : Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 11) == 2 && composer.r()) {
            composer.v()
        } else {
            val modifier = ej.b_2.u(
                androidx.activity.t_2.F(s1.p1_2.i(p2.h_2.a_2.D), androidx.activity.t_2.z(composer)),
                16f,
                40f
            )
            // Inlined column layout
            composer.e(-483455358)
            val measurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
            val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
            val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
            val nodeFactory = k3.f_2.a_2.b_4
            val content = y1.b1_2.s(modifier)
            // A node may only be emitted when composer.u() is a d2.d_2; otherwise ah.o2_2.k() runs
            // and a NullPointerException is thrown.
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            // When composer.l() is true, the node is created through nodeFactory; otherwise
            // composer.z() is called instead.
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
            TestNotificationFragment.renderContent(fragment, composer, 0)
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
