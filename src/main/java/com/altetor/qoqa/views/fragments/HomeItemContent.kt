package com.altetor.qoqa.views.fragments

import kotlin.jvm.internal.Lambda
import models.HomeData

class HomeItemContent(val fragment: HomeFragment, val uiState: d2.a3_2<HomeData>, val selectedIdState: d2.a3_2<String>) : Lambda<Unit>(3), Function3<t1.g_2, d2.g_2, Int, Unit> {
    override fun invoke(lazyItemScope: t1.g_2, composer: d2.g_2, unchanged: Int) {
        // This three-argument form uses mask 0x51 and value 16; the 32f element follows each home
        // section.
        if ((unchanged and 0x51) != 16 || !composer.r()) {
            val uiStateValue = uiState.value
            val selectedId = selectedIdState.value
            fragment.HomeSection(uiStateValue, selectedId, composer, 0x208)
            androidx.activity.t_2.e(s1.p1_2.j(p2.h_2.a_2.D, 32f), composer, 0x6)
        } else {
            composer.v()
        }
    }
}
