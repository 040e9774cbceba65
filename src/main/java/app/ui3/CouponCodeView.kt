/*
 * Draws the detail sheet for one coupon code in Compose from a CouponCodeState: a drag handle, an
 * optional title, a fixed label, a status line with its icon, the code and validity text, then up
 * to two action buttons. Every value comes from the state object, and the composable keeps no
 * state of its own. The status decides both the text style and the icon. Each optional part
 * appears only when its field is non-null, and the buttons pass their clicks back to callbacks on
 * the same state.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.DetailCouponCodes.DetailCouponCodeItem.Status
import colors.AppTheme
import app.widgets.IconKind
import app.ui.components.DragHandle
import app.ui.components.InputQaraqDialog
import app.ui.components.StandardButtonState
import colors.AppTheme as ThemeAccessor

@Composable
internal fun render(state: CouponCodeState) {
    val status = state.status
    Column {
        Spacer(modifier = Modifier.height(8.dp))
        DragHandle()
        Spacer(modifier = Modifier.height(24.dp))
        // When name is null, neither the title text nor its bottom padding is emitted; the label
        // below keeps its own top padding either way.
        state.name?.let { title ->
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 2.dp),
                color = AppTheme.colors.fixed.primary,
                style = AppTheme.typography.uiTitle
            )
        }
        Text(
            text = stringResource(id = R.string.coupon_code_uniq_code),
            modifier = Modifier.padding(top = 6.dp),
            color = ThemeAccessor.colors.fixed.tertiary,
            style = ThemeAccessor.typography.uiCopySmall
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null statusText is drawn as an empty string, so the row still lays out and
            // SpaceBetween keeps any icon at the far end.
            Text(
                text = state.statusText.orEmpty(),
                modifier = Modifier.padding(top = 6.dp),
                color = ThemeAccessor.colors.fixed.primary,
                style = when (status) {
                    // This when has no else branch, so it must cover every Status constant. A new
                    // constant stops compiling here and in the icon lookup until both are
                    // extended. Used, expired and canceled codes are drawn struck through.
                    Status.PREPARATION,
                    Status.AVAILABLE -> ThemeAccessor.typography.uiCopyDefault

                    Status.USED,
                    Status.EXPIRED,
                    Status.CANCELED -> ThemeAccessor.typography.uiCopyDefault.copy(
                        textDecoration = TextDecoration.LineThrough
                    )
                },
            )

            // Maps the status to a drawable id; AVAILABLE yields null, which skips the icon
            // entirely.
            val statusIcon = when (status) {
                Status.PREPARATION -> R.drawable.package_in_preparation_grey
                Status.AVAILABLE -> null
                Status.USED -> R.drawable.ic_check_alt_green
                Status.CANCELED,
                Status.EXPIRED -> R.drawable.ic_warning_accent
            }

            // Color.Unspecified leaves the drawable's own colours untinted, and the null content
            // description marks the icon as decorative for accessibility.
            statusIcon?.let { drawableId ->
                Icon(
                    painter = painterResource(id = drawableId),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
            }
        }

        state.code?.let { code ->
            Text(
                text = code,
                modifier = Modifier.padding(top = 6.dp),
                color = ThemeAccessor.colors.fixed.primary,
                style = ThemeAccessor.typography.uiCopySmallBold
            )
        }

        state.validUntil?.let { validUntil ->
            Text(
                text = validUntil,
                modifier = Modifier.padding(top = 12.dp),
                color = ThemeAccessor.colors.fixed.secondary,
                style = ThemeAccessor.typography.uiCopySmall
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The URL itself is not passed on. Its presence only decides whether the PDF button is
        // shown, and the click goes to onClickOpenPdf on the state.
        state.downloadUrl?.let {
            InputQaraqDialog(
                StandardButtonState(
                    text = stringResource(id = R.string.coupon_code_download_pdf),
                    icon = IconKind.DOCS,
                    enabled = true,
                    level = 2,
                    loading = false,
                    onClick = { state.onClickOpenPdf() },
                ),
                Modifier.fillMaxWidth()
            )
        }

        // The spacer sits inside the let, so the extra 24 dp gap appears only when the QR button
        // does.
        state.qrCodeData?.let {
            Spacer(modifier = Modifier.height(24.dp))
            InputQaraqDialog(
                StandardButtonState(
                    text = stringResource(id = R.string.coupon_code_show_qr),
                    icon = IconKind.QRCODE,
                    enabled = true,
                    level = 3,
                    loading = false,
                    onClick = { state.onClickQrCode() },
                ),
                Modifier.fillMaxWidth()
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}
