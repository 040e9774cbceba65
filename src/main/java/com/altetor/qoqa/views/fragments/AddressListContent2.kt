package com.altetor.qoqa.views.fragments

import ch.alpsoft.qoqa.ui.R
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import kotlin.jvm.internal.Lambda

class AddressListContent2(val fragment: AddressListFragment) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, unchanged: Int) {
        // The body runs when the flags masked with 0xb differ from 2 or composer.r() is false;
        // otherwise only composer.v() is called.
        if ((unchanged and 0xb) != 2 || !composer.r()) {
            val title = sa.b_2.v(R.string.title_my_addresses, composer)
            val fragment = fragment
            val toolbarAction = AddressListToolbarAction(fragment)
            // The address list content is wrapped with a fixed key and passed to the card under
            // the toolbar.
            val content = androidx.activity.o_2.q(composer, 1357004833, AddressListContent(fragment))
            StateCard.render(QaraqToolbarState(title, null, false, null, null, toolbarAction, 126), null, content, composer, 384, 2)
        } else {
            composer.v()
        }
    }
}
