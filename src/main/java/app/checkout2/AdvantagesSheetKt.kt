/*
 * Shows a heading, a bullet list of short advantages and a button that calls openAdvantagesSheet,
 * followed by 24dp of space. The elements are emitted without their own container, so the caller's
 * layout decides how they stack.
 */
package app.checkout2

import app.offer3.ActionButton
import app.offer3.ActionButtonState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme
import app.widgets.BulletList
import app.widgets.BulletListState

@Composable
fun AdvantagesSheet(showLogin: Boolean, showButton: Boolean = true, openAdvantagesSheet: () -> Unit) {
    // The heading text changes with showLogin: one string invites the user to log in, the other to
    // join the community.
    val label = stringResource(
        if (showLogin) R.string.payment_success_login_for else R.string.payment_success_join_community_for
    )
    Text(
        text = label,
        style = AppTheme.typography.body,
        color = AppTheme.colors.palette.primary,
        modifier = Modifier.padding(bottom = 16.dp)
    )
    BulletList(
        BulletListState(
            texts = stringResource(R.string.join_qommunity_for_short).split("|"),
            textStyle = AppTheme.typography.body,
            textColor = AppTheme.colors.palette.primary,
        )
    )
    // The button is emitted in every case; showButton only feeds its onBackground flag.
    ActionButton(
        state = ActionButtonState(
            title = stringResource(R.string.see_all_advantages),
            icon = null,
            onBackground = showButton
        ),
        onClick = { openAdvantagesSheet() },
    )

    Spacer(Modifier.height(24.dp))
}
