/*
 * Renders the account screen as one vertically scrolling column whose contents switch on whether
 * the user state holds a user. Avatar upload and greeting come first. A null user adds register
 * and login buttons plus the logged-out menu, while a signed-in user gets the logged-in menu and a
 * logout button. Clicks are handed back to the fragment, which also receives a scroll-to-top
 * lambda bound to this composition's scroll state. A looping paws animation closes the column.
 */
package app.screens

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.account.LoggedInAccountItems
import app.account.LoggedOutAccountItems
import app.avatar.AvatarUploadButton
import app.avatar.AvatarUploadButtonState
import app.components.ButtonState
import app.components.ButtonType
import app.components.QoqaButton
import app.model.AccountSummary
import app.state.LoadState
import app.theme.QoqaTheme
import ch.alpsoft.qoqa.ui.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.altetor.qoqa.views.fragments.AccountFragment
import kotlinx.coroutines.launch

/**
 * Main content of the account screen: avatar, greeting, sign-in buttons,
 * account menu and logout.
 */
@Composable
fun AccountScreenContent(
    accountFragment: AccountFragment,
    userState: State<ch.altetor.api.json_api.User?>,
    isAvatarBusy: State<Boolean>,
    avatarPickerLauncher: androidx.activity.result.ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest>,
    uiState: State<LoadState<AccountSummary>>,
    composeView: ComposeView,
) {
    // The same scroll state drives the column's verticalScroll below, so animating it to 0 brings
    // the visible content back to its top.
    val scrollState = rememberScrollState()
    // The scope belongs to this composition, so a scroll launched through the fragment's lambda is
    // cancelled when the content leaves composition; the lambda itself is reassigned on every
    // recomposition.
    val scope = rememberCoroutineScope()

    // Lets the fragment scroll the screen back to the top
    accountFragment.scrollToTop = {
        scope.launch { scrollState.animateScrollTo(0) }
    }
    Column(
        modifier =
            Modifier
                .verticalScroll(scrollState),
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            // A null user and a null hasAvatar both count as no avatar, so the placeholder shows
            // unless the user reports one.
            val hasAvatar = userState.value?.hasAvatar == true
            // hasAvatar and showDebug come from the same flag and are always equal. Tapping upload
            // first tells the view model an upload is starting (skipped when viewModel is null),
            // then opens the system photo picker restricted to images; the picked result goes to
            // whoever registered the launcher.
            AvatarUploadButton(
                state =
                    AvatarUploadButtonState(
                        showPlaceholder = !hasAvatar,
                        hasAvatar = userState.value?.hasAvatar == true,
                        showDebug = userState.value?.hasAvatar == true,
                        avatarUrl = userState.value?.avatarUrl,
                        isLoading = isAvatarBusy.value == true,
                        onUploadClick = {
                            accountFragment.viewModel?.startAvatarUpload()
                            avatarPickerLauncher.launch(
                                androidx.activity.result.PickVisualMediaRequest(
                                    ActivityResultContracts.PickVisualMedia.ImageOnly,
                                )
                            )
                        },
                    ),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        // isNullOrBlank treats a null user, a null pseudo and a whitespace-only pseudo alike, e.g.
        // a pseudo of "  " falls into the no-pseudo greeting.
        val isman = userState.value?.pseudo.isNullOrBlank()
        if (!isman) {
            // User has a pseudo: show greeting followed by the pseudo
            Text(
                text = accountFragment.getString(R.string.account_greetings),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = QoqaTheme.colors.surface.onPrimary,
                style = QoqaTheme.typography.body2,
            )
            // The empty-string fallback only satisfies the type; this branch is reached only with
            // a non-blank pseudo.
            Text(
                text = userState.value?.pseudo ?: "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = QoqaTheme.colors.surface.onPrimary,
                style = QoqaTheme.typography.body1,
            )
        } else {
            Text(
                text = accountFragment.getString(R.string.account_greetings_no_pseudo),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = QoqaTheme.colors.surface.onPrimary,
                style = QoqaTheme.typography.body1,
            )
        }

        Spacer(modifier = Modifier.height(40.dp))
        
        // A null user means signed out: offer registration, which goes to the intro flow, and
        // login.
        if (userState.value == null) {
            val register = stringResource(R.string.qonnexion_button_register)
            // Register uses the Primary Default style and login the Primary Alt style, both full
            // width with a 16dp inset on each side.
            QoqaButton(
                state =
                    ButtonState(
                        text = register,
                        enabled = true,
                        type = ButtonType.Primary.Default,
                        loading = false,
                        leadingSpace = false,
                        trailingSpace = false,
                        action = { accountFragment.navigateToIntro() },
                    ),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            end = 16.dp,
                            start = 16.dp
                        ),
            )
            Spacer(modifier = Modifier.height(16.dp))
            val login = stringResource(R.string.qonnexion_button_login)
            QoqaButton(
                state =
                    ButtonState(
                        text = login,
                        enabled = true,
                        type = ButtonType.Primary.Alt,
                        loading = false,
                        leadingSpace = false,
                        trailingSpace = false,
                        action = {
                            accountFragment.navigateToLogin()
                        },
                    ),
                modifier = Modifier.fillMaxWidth().padding(end = 16.dp, start = 16.dp),
            )
            Spacer(modifier = Modifier.height(40.dp))
        }

        // Account menu, depending on whether a user is signed in
        if (userState.value != null) {
            // The menu gets the fragment's nav controller, the current account summary load state
            // and callbacks that route back to fragment methods.
            LoggedInAccountItems(
                user = userState.value,
                uiState = uiState.value,
                navController = accountFragment.findNavController(),
                onProfileDetailsClick = { accountFragment.openProfileDetails() },
                onManageSubscriptionClick = { accountFragment.openUserSubscription() },
                onAddPaymentClick = { accountFragment.openCheckoutForm() },
            )
        } else {
            // The logged-out menu shares the same summary state and offers four subscription entry
            // points: free and paid, online and physical.
            LoggedOutAccountItems(
                uiState = uiState.value,
                navController = accountFragment.findNavController(),
                onSubscribeOnlineFreeClick = { accountFragment.openSubscribeOnlineFree() },
                onSubscribeOnlineClick = { accountFragment.openSubscribeOnline() },
                onSubscribePhysicalFreeClick = { accountFragment.openSubscribePhysicalFree() },
                onSubscribePhysicalClick = { accountFragment.openSubscribePhysical() },
            )
        }
        // Logout button for logged-in users
        if (userState.value != null) {
            Spacer(modifier = Modifier.height(40.dp))
            // Logout hands the ComposeView to the fragment together with the action.
            val logout = accountFragment.getString(R.string.account_item_logout)
            QoqaButton(
                state =
                    ButtonState(
                        text = logout,
                        enabled = true,
                        type = ButtonType.Primary.Alt,
                        loading = false,
                        leadingSpace = false,
                        trailingSpace = false,
                        action = {
                            accountFragment.logout(composeView)
                        },
                    ),
                modifier = Modifier.fillMaxWidth().padding(end = 16.dp, start = 16.dp),
            )
        }
        Spacer(modifier = Modifier.height(64.dp))


        // Footer: scaled-up paws animation with the Q logo on top
        Box(Modifier) {
            // The composition loads asynchronously from assets; composition.value stays null until
            // parsing finishes, so nothing is drawn at first.
            val composition = rememberLottieComposition(
                LottieCompositionSpec.Asset("lottie/paws_left_right.json"),
            )
            // scale(2.5f) enlarges the drawing without changing the space it takes in layout, so
            // the paws spill past the box bounds around the centered logo.
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier.fillMaxWidth().scale(2.5f),
                iterations = LottieConstants.IterateForever,
            )
            Image(
                painterResource(R.drawable.ic_q), contentDescription = null, modifier = Modifier.align(Alignment.Center)
            )
        }
        Spacer(modifier = Modifier.height(64.dp))
    }
}
