package app.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.viewmodel2.CampaignViewModel
import ch.alpsoft.qoqa.ui.R
import colors.appColors
import colors.appTypography
import com.altetor.qoqa.views.fragments.CampaignFragment

/**
 * The campaign page under its toolbar: the loaded campaign user, an error line when the request failed, else nothing
 * while it loads.
 */
@Composable
fun CampaignBody(campaignState: State<CampaignViewModel.CampaignState?>, fragment: CampaignFragment) {
    val state = campaignState.value
    val user = state?.campaignUser
    if (user != null) {
        fragment.renderCampaign(user)
    } else if (state?.requestError == true) {
        Text(
            text = stringResource(R.string.error_message_generic),
            color = appColors().content.primary,
            style = appTypography().body,
            modifier = Modifier.padding(16.dp)
        )
    }
}
