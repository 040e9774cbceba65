package com.altetor.qoqa.views.fragments

import ch.alpsoft.qoqa.ui.R
import app.ui.components.StateCard
import components.ToolbarState
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * The toolbar is titled with account_item_discounts, and its action is
 * AccountDiscountsNavProvider. The body is AccountDiscountsContent.
 */
class AccountDiscountsScreen(private val fragment: AccountDiscountsFragment) :
    Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            val fragment = this.fragment
            StateCard.render(
                ToolbarState(
                    sa.b_2.v(R.string.account_item_discounts, composer),
                    null,
                    false,
                    null,
                    null,
                    AccountDiscountsNavProvider(fragment),
                    126
                ),
                null,
                androidx.activity.o_2.q(composer, -455926489, AccountDiscountsContent(fragment)),
                composer,
                384,
                2
            )
        }
    }
}
