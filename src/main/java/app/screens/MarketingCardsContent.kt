package app.screens

import ch.altetor.api.json.MarketingCard

class MarketingCardsContent(
    val cards: List<MarketingCard>,
    val fragment: com.altetor.qoqa.views.fragments.HomeFragment,
) : Function4<t1.g_2, Int, d2.g_2, Int, Unit> {
    override fun invoke(scope: t1.g_2, index: Int, composer: d2.g_2, changed: Int) {
        var flags = changed
        if (changed and 0xE == 0) {
            flags = changed or if (composer.H(scope)) 4 else 2
        }
        if (changed and 0x70 == 0) {
            flags = flags or if (composer.i(index)) 32 else 16
        }
        // The item is drawn unless all masked bits match 0x92 and composer.r() holds.
        if (flags and 0x2DB == 0x92 && composer.r()) {
            composer.v()
            return
        }

        // An index outside cards throws.
        fragment.renderMarketingCard(this.cards[index], composer, 72)
        // 32 of space follows every card, including the last.
        androidx.activity.t_2.e(s1.p1_2.j(p2.h_2.a_2.D, 32f), composer, 6)
    }
}
