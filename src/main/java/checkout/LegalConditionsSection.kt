/*
 * Shows a terms-and-conditions button, an agreement checkbox row and, optionally, a
 * missing-conditions warning, stacked in a full-width column. The button launches
 * LegalNoticeOpenCoroutine in the caller's lifecycle scope, using a title resolved during
 * composition. The agreement state arrives as `agreed` and is written back only through
 * acceptLegalLiveData. The caller must therefore feed that LiveData back into `agreed` for the
 * checkbox to change. The checkbox label switches to the over-18 wording when the cart's offer is
 * flagged that way.
 */
package checkout

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.models.WebsitesRepository
import app.offer3.ActionButton
import app.offer3.ActionButtonState
import app.ui.components.MessageKind
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import checkout2.CheckoutViewModel
import ch.alpsoft.qoqa.ui.R
import colors.appColors
import colors.appTypography
import kotlinx.coroutines.launch

@Composable
fun LegalConditionsSection(
    agreed: Boolean,
    checkoutViewModel: CheckoutViewModel,
    coroutineScope : androidx.lifecycle.LifecycleCoroutineScope,
    websitesRepository: WebsitesRepository,
    language: String,
    activity: Activity,
    showCgvWarning : Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // stringResource is composable and cannot be called inside the click lambda or coroutine,
        // so the title is resolved here.
        val otherLegalNotices = stringResource(R.string.other_legal_notices)

        ActionButton(
            ActionButtonState(
                title = stringResource(R.string.terms_and_condition_title),
                subtitle = null,
                icon = null,
                onBackground = false
            ),
            onClick = {
                coroutineScope.launch {
                    // Launched in the LifecycleCoroutineScope, so the call is cancelled if that
                    // lifecycle is destroyed first.
                    LegalNoticeOpenCoroutine(websitesRepository, activity, language, otherLegalNotices)
                }
            }
        )

        Spacer(modifier = Modifier.height(22.dp))

        // A tap anywhere on the row writes !agreed, inverting the value from the last composition
        // rather than rereading the LiveData.
        Row(
            modifier = Modifier.clickable(
                onClick = { checkoutViewModel.acceptLegalLiveData.value = !agreed }),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Observing state here recomposes the label when the offer changes. A missing offer
            // makes isAgedOver18 false, giving the plain label.
            val offer = checkoutViewModel.stateLiveData.observeAsState().value?.cart?.offer
            val isAgedOver18 = offer?.isAgedOver18?:false

            // checked mirrors `agreed`, while onCheckedChange writes the new value straight to
            // acceptLegalLiveData.
            Checkbox(
                checked = agreed,
                onCheckedChange = {
                    checkoutViewModel.acceptLegalLiveData.value = it
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = appColors().brand.secondary,
                    uncheckedColor = appColors().brand.secondary,
                    checkmarkColor = appColors().brand.primary
                )
            )
            Text(
                text = if(isAgedOver18) stringResource(R.string.checkout_im_over_18_and_read_conditions) else stringResource(R.string.checkout_read_conditions),
                modifier = Modifier.fillMaxWidth(),
                style = appTypography().body,
                color = appColors().text.primary,
            )
        }

        // The warning and its spacer appear only when the caller passes showCgvWarning as true.
        if (showCgvWarning) {
            Spacer(modifier = Modifier.height(12.dp))
            WarningMessage(
                WarningMessageState(
                    message = stringResource(R.string.checkout_missing_cgv),
                    type = MessageKind.WARNING
                )
            )
        }
    }
}
