/*
 * Draws a full-width column with an action button, a 22dp gap, and then a row holding a switch and
 * its label. The switch keeps no state of its own. It shows the checked value passed in, and both
 * the switch and the whole row call onSwitch. The caller must therefore flip checked for the
 * switch to move.
 */
package app.posts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppTheme
import app.offer3.ActionButton
import app.offer3.ActionButtonState

@Composable
fun SwitchButtonRow(
    checked: Boolean,
    buttonText: String,
    switchText: String,
    onClickButton: () -> Unit,
    onSwitch: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ActionButton(
            ActionButtonState(buttonText, null, false),
            onClick = { onClickButton() },
        )
        Spacer(modifier = Modifier.height(22.dp))
        // Making the row clickable lets a tap on the label toggle as well as a tap on the switch.
        Row(
            modifier = Modifier.clickable { onSwitch() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The new value Switch passes to onCheckedChange is discarded. Checked uses the accent
            // color for thumb and track, and unchecked changes only the thumb color.
            Switch(
                checked = checked,
                onCheckedChange = { onSwitch() },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppTheme.colors.brand.accent,
                    checkedTrackColor = AppTheme.colors.brand.accent,
                    uncheckedThumbColor = AppTheme.colors.brand.primary,
                ),
            )
            // fillMaxWidth lets the label take the rest of the row's width.
            Text(
                text = switchText,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body,
            )
        }
    }
}
