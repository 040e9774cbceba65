package com.altetor.qoqa.views.fragments

import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import widgets.ImageButtonState
import app.posts.MarketingCardState

class HomeFeedNotificationsItem(
    private val fragment: HomeFragment
) : Lambda<Unit>(3), Function3<t1.g_2, d2.g_2, Int, Unit> {
    override fun invoke(itemScope: t1.g_2, composer: d2.g_2, changed: Int) {
        // With three parameters the mask is 0x51 and the expected result is 16. This differs from
        // the 0xb/2 test used by the two-parameter lambdas.
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
        } else {
            val modifier = p2.h_2.a_2
            val boxModifier = ej.b_2.v(modifier, 16f, 0f, 2)
            // Box layout, emitted inline
            composer.e(733328855)
            val measurePolicy = s1.j_2.c(p2.a_2.a_3.a, false, composer)
            composer.e(-1323940314)
            val density = composer.x(androidx.compose.ui.platform.e1_2.e_4)
            val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3)
            val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3)
            val constructor = k3.f_2.a_2.b_4
            val materializer = y1.b1_2.s(boxModifier)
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
            materializer.invoke(b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer), composer, 0)
            // These two opens and the earlier ones are closed by the F/F/G/F/F run after the card.
            // The calls must stay balanced.
            composer.e(2058660585)
            composer.e(-2137368960)
            val fragment = this.fragment
            // The card reads fragment.notificationsCardState. It gets two actions:
            // HomeNotificationsCardClickAction for the click, and HomeFeedRefreshAction, which
            // refreshes the cards.
            MarketingCardState.render(
                ImageButtonState(
                    sa.b_2.v(R.string.marketing_card_grouped_notifications_title, composer),
                    sa.b_2.v(R.string.marketing_card_grouped_notifications_body, composer),
                    1,
                    R.drawable.fishing_otter,
                    0.5f,
                    fragment.notificationsCardState,
                    HomeNotificationsCardClickAction(fragment),
                    HomeFeedRefreshAction(fragment)
                ),
                null,
                composer,
                8,
                2
            )
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
            // The 48 spacer is emitted after the box is closed, so it sits below the card, outside
            // the box.
            androidx.activity.t_2.e(s1.p1_2.j(modifier, 48f), composer, 6)
        }
    }
}
