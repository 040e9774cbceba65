package app.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ButtonActionListState
import app.ui.components.FieldSection
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountAlertsFragment

class AccountAlertsItemContent(val fragment: AccountAlertsFragment) : Function3<LazyItemScope, Composer,
    Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skips recomposition only when the change bits show no relevant input changed and the
        // composer allows skipping; otherwise the row is drawn again.
        if (changed and 0b1010001 != 0b10000 || !composer.skipping) {
            // The 16dp padding is on the start, end and bottom only, so adjacent items are spaced
            // without a gap above the first one.
            Box(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
            ) {
                FieldSection(
                    ButtonActionListState(
                        text = stringResource(R.string.newsletters),
                        icon = R.drawable.ic_letter,
                        onAction = NewsletterAlertsAction(fragment)
                    )
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
