package app.screens

import com.altetor.qoqa.views.fragments.AccountConversationFragment

class AccountConversationContent(private val fragment: AccountConversationFragment) : (d2.g_2, Int) -> Unit {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // The first branch is taken only when the changed bits masked with 0xb equal 2 and
        // composer.r() is true.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            // This call comes before the column is built, so it runs on every pass that takes the
            // else branch.
            fragment.markAllReadMessage(null, composer, 0, 1)
            val modifier = s1.p1_2.g(p2.h_2.a_2.D)
            // Column holding the conversation list
            composer.e(-483455358)
            val measurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
            val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
            val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
            val nodeFactory = k3.f_2.a_2.b_4
            val content = y1.b1_2.s(modifier)
            // When u() is not a d2.d_2, k() is called and then a NullPointerException is thrown.
            // Nothing below runs.
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            // l() picks between s(nodeFactory) and z().
            if (composer.l()) {
                composer.s(nodeFactory)
            } else {
                composer.z()
            }
            composer.t()
            // Each value is passed with its own key. The three keys must stay paired as shown.
            ah.q2_2.r0(composer, measurePolicy, k3.f_2.a_2.e_4)
            ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
            ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
            k3.x_2.b(0, content, b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
            // conversationList is called between the opening and closing calls around it. Moving
            // it changes where it is emitted.
            fragment.conversationList(null, composer, 0, 1)
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
