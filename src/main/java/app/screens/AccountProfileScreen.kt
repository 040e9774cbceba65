package app.screens

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.NavHostFragment
import app.models.AppPreferences
import app.models.UserModel
import app.ui.components.QaraqToolbarState
import app.ui.components.ShowDialog
import app.ui.components.StateCard
import app.viewmodel2.AccountViewModel2
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme
import com.altetor.qoqa.views.fragments.AccountProfileFragment
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * The profile screen (the account page's Profile row opens it) in the stored theme, fitted to the window as the other account screens are.
 */
@Composable
fun AccountProfileContent(
    pFragment: AccountProfileFragment,
    googlePermissionLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
) {
    pFragment.setupComposeView(pFragment.requireView() as ComposeView)
    AppTheme(get<AppPreferences>().themePreference.label) {
        AccountProfileScreen(pFragment, googlePermissionLauncher)
    }
}

/**
 * The top dialog of the view model's stack, the toolbar (back pops the screen), then the avatar and pseudo of the user
 * the server gave (UserModel's user; the view model fetches it anew when made) and the rows to the e-mail, phone and
 * password screens. A tap on the avatar opens the photo picker.
 */
@Composable
fun AccountProfileScreen(
    fragment: AccountProfileFragment,
    launcher: ActivityResultLauncher<PickVisualMediaRequest>,
) {
    // The fragment's own view model (same store and key as its `by viewModel()`).
    val viewModel = koinViewModel<AccountViewModel2>(viewModelStoreOwner = fragment)
    val user = get<UserModel>().userLiveData.observeAsState().value
    val loading = viewModel.loading.observeAsState().value == true
    val dialog = viewModel.dialogState.observeAsState().value?.content()
    if (dialog != null) {
        ShowDialog(dialog(currentComposer, 0))
    }
    StateCard(
        QaraqToolbarState(
            stringResource(R.string.title_my_profile), null, true, null, null,
            action = { NavHostFragment.findNavController(fragment).popBackStack() }
        )
    ) {
        Column(
            Modifier.fillMaxSize().background(AppTheme.colors.background.primary).verticalScroll(rememberScrollState())
                .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 80.dp)
        ) {
            fragment.ProfileHeader(user, loading) {
                launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
            Spacer(Modifier.height(40.dp))
            fragment.AccountInformation()
        }
    }
}
