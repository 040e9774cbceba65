package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import colors.AppTheme

/**
 * The forum terms row of the need-authentication screens: a checkbox showing [checked] beside
 * [text], and [linkText] under it, which opens the terms. A tap on the box runs [onToggle], which
 * stores the new value; the caller passes it back in as [checked].
 */
object TermsCheckbox {
    @Composable
    fun show(checked: Boolean, linkText: String, text: String, onLinkClick: () -> Unit, onToggle: () -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = checked, onCheckedChange = { onToggle() })
            Column {
                Text(text, color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
                Text(
                    linkText,
                    Modifier.clickable(onClick = onLinkClick),
                    color = AppTheme.colors.text.primary,
                    textDecoration = TextDecoration.Underline,
                    style = AppTheme.typography.body,
                )
            }
        }
    }
}
