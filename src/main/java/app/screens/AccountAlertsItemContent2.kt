package app.screens

import androidx.compose.ui.platform.a4_2
import androidx.compose.ui.platform.e1_2
import app.ui.components.ButtonActionListState
import app.ui.components.FieldSectionKt
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import k3.f_2

/**
 * Content for one alerts item: a single FieldSection row whose tap uses this fragment.
 */
class AccountAlertsItemContent2(val fragment: AccountAlertsFragment) :
    (t1.g_2, d2.g_2, Int) -> Unit {

    override fun invoke(scope: t1.g_2, composer: d2.g_2, changed: Int) {
        // Nothing changed and the composer may skip: reuse the previous content
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
            return
        }
        val composeScope = d2.d0_2.a_5
        val modifier = ej.b_2.x(p2.h_2.a_2.D, 16f, 0.0f, 16f, 24f, 2)
        composer.e(733328855)
        val measurePolicy = s1.j_2.c(p2.a_2.a_3.a, false, composer)
        composer.e(-1323940314)
        val density = composer.x(e1_2.e_4) as e4.b_2
        val layoutDirection = composer.x(e1_2.k_3) as e4.j_2
        val viewConfiguration = composer.x(e1_2.o_3) as a4_2
        val factory = f_2.a_2.b_4
        val composable = y1.b1_2.s(modifier)
        // Nothing below runs unless u() is a d2.d_2; any other value ends in a
        // NullPointerException.
        if (composer.u() !is d2.d_2) {
            ah.o2_2.k()
            throw NullPointerException()
        }
        composer.q()
        if (composer.l()) {
            composer.s(factory)
        } else {
            composer.z()
        }
        composer.t()
        ah.q2_2.r0(composer, measurePolicy, f_2.a_2.e_4)
        ah.q2_2.r0(composer, density, f_2.a_2.d_4)
        ah.q2_2.r0(composer, layoutDirection, f_2.a_2.f)
        composable.I(
            b0.b_2.b(
                composer,
                viewConfiguration,
                f_2.a_2.g,
                composer
            ),
            composer,
            0
        )
        composer.e(2058660585)
        composer.e(-2137368960)
        // The only row; tapping it runs NavigateToTestNotificationLambda with this fragment.
        FieldSectionKt.FieldSection(
            ButtonActionListState(
                title = sa.b_2.v(R.string.test_notification_item, composer),
                drawable = R.drawable.ic_wheel,
                onClick = NavigateToTestNotificationLambda(fragment)
            ),
            null,
            composer,
            8,
            2
        )
        // e was called four times above and F is called four times here; keep the two counts equal
        // when adding calls.
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
    }
}
