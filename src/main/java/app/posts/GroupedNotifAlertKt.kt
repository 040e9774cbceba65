/*
 * Shows the grouped-notifications-by-shop alert as a toggle row whose title may wrap to two lines.
 * The row is wired to the AlertState's enabled flag and its confirm callback.
 */
package app.posts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.alpsoft.qoqa.ui.R
import components.ToggleItem
import components.ToggleItemState

@Composable
fun GroupedNotifAlert(state: AlertState, modifier: Modifier = Modifier) {
  // The toggle reports a Boolean, which is ignored here. The adapter is remembered per state, so
  // the same lambda is reused until the state changes.
  val onConfirm = remember(state) { { _: Boolean -> state.onConfirm() } }
  ToggleItem(
      data =
          ToggleItemState(
              enabled = state.enabled,
              title = stringResource(R.string.alert_grouped_notif_by_shop_title),
              maxLines = 2,
              text = stringResource(R.string.alert_grouped_notif_by_shop_body),
              onConfirm = onConfirm,
          ),
      modifier = modifier,
  )
}
