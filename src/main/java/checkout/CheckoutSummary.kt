/*
 * Renders a checkout price summary. PriceRow puts a label and an amount at opposite ends of a
 * full-width row. CheckoutTotals stacks optional before-reduction, promotion and discount rows
 * above the total, then an optional extra row, all framed by dividers and 16dp spacers. Optional
 * rows show only when their text is non-blank, and a shared counter adds an 8dp gap between the
 * rows that are shown.
 */
package checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Promotion
import components.SectionDivider
import colors.AppTheme

/**
 * A null label or amount renders as empty text, so the row keeps its two-ended layout even when
 * data is missing.
 */
@Composable
fun PriceRow(
    label: String?,
    amount: String?,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label ?: "",
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.rowText,
        )

        Text(
            text = amount ?: "",
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.rowText,
        )
    }
}

@Suppress("LongParameterList")
@Composable
fun CheckoutTotals(
    total: String?,
    beforeReductionAmount: String?,
    discountAmount: String?,
    extraLabel: String?,
    extraAmount: String?,
    totalLabel: String?,
    isHiddenTotalLabel: Boolean,
    promotion: Promotion?,
) {
    SectionDivider()

    Spacer(modifier = Modifier.height(16.dp))

    // Number of price rows shown so far; rows after the first get a spacer above them
    var index = 0

    // Both the amount and the promotion's label must be non-blank. A null promotion makes the
    // safe-call chain null, so isNullOrBlank is true and the condition false, which means the !!
    // on the next line only runs with a promotion present.
    if (!beforeReductionAmount.isNullOrBlank() && promotion?.totalBeforeReductionLabel.isNullOrBlank().not()) {
        PriceRow(promotion!!.totalBeforeReductionLabel, beforeReductionAmount)
        index = 1
    }

    if (promotion?.monetizedPromotionAmount.isNullOrBlank().not()) {
        promotion!!

        // The monetized row also needs a non-blank label; an amount with a blank label is skipped
        // and not counted.
        if (!promotion.monetizedPromotionLabel.isNullOrBlank()) {
            if (index > 0) {
                Spacer(modifier = Modifier.height(8.dp))
            }
            index++
            PriceRow(promotion.monetizedPromotionLabel, promotion.monetizedPromotionAmount)
        }
    }

    // The discount gets a fixed localized label and a leading minus, so "5.00" shows as "- 5.00".
    if (!discountAmount.isNullOrBlank()) {
        if (index > 0) {
            Spacer(modifier = Modifier.height(8.dp))
        }
        index++
        PriceRow(stringResource(R.string.checkout_discount_label), "- $discountAmount")
    }

    // For example, showing the before-reduction and discount rows leaves index at 2, so an 8dp gap
    // precedes the total; with no rows shown, the total sits directly under the 16dp spacer.
    if (index > 0) {
        Spacer(modifier = Modifier.height(8.dp))
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only a null totalLabel falls back to the default resource; an empty string is shown as
        // empty.
        Text(
            text = totalLabel ?: stringResource(R.string.checkout_total),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.totalText,
        )

        Text(
            text = total ?: "",
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.totalText,
        )
    }

    // Both values must be non-null, and blank strings still render the extra row.
    if (extraLabel != null && extraAmount != null) {
        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = extraLabel,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.extraText,
            )

            Text(
                text = extraAmount,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.extraText,
            )
        }
    }

    Spacer(modifier = Modifier.height(16.dp))

    SectionDivider()
}
