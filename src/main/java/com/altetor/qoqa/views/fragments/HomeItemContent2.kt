package com.altetor.qoqa.views.fragments

import app.ui3.OnboardingBannerKt
import app.ui3.OnboardingBannerState

class HomeItemContent2(val homeFragment: HomeFragment) : (t1.g_2, d2.g_2, Int) -> Unit {
    override fun invoke(item: t1.g_2, composer: d2.g_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
            return
        }
        // The second banner callback is the shared no-op, so that banner action does nothing on
        // this screen.
        val bannerState = OnboardingBannerState(HomeOnboardingNavigation(homeFragment), UnitNoOpLambda.instance)
        val modifier = p2.h_2.a_2.D
        OnboardingBannerKt.OnboardingBanner(
            bannerState,
            ej.b_2.v(modifier, 16f, 0f, 2),
            composer,
            48,
            0
        )
        // A 48 spacer separates the banner from the next list item.
        androidx.activity.t_2.e(s1.p1_2.j(modifier, 48f), composer, 6)
    }

}
