package com.altetor.qoqa.views.fragments

import androidx.activity.o_2
import androidx.compose.runtime.Composer
import ch.alpsoft.qoqa.ui.R
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import provider.DataProvider

class RecoveryPasswordDialog(fragment: RecoveryPasswordFragment) : Function2<Composer, Int, Unit> {
    val fragment: RecoveryPasswordFragment = fragment

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping)
        {
            composer.skipToGroupEnd()
        }
        else
        {
            // Wraps the recovery content in a StateCard whose toolbar shows the password-lost
            // title and is given RecoveryPasswordNavigateUpAction.
            StateCard.Render(QaraqToolbarState(DataProvider.getString(R.string.password_lost_title, composer), null, false, null, null, RecoveryPasswordNavigateUpAction(fragment), 126), null, o_2.q(composer, 195607969, RecoveryPasswordContent(fragment)), composer, 384, 2)
        }
    }
}
