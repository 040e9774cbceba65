/*
 * Builds the account profile screen in Compose and lets the user replace the avatar with a picked
 * image. onCreateView reuses or registers the image-picking launcher, keeps it in a field, and
 * passes it with the fragment to AccountProfileContent. The picker's callback opens the chosen uri
 * as a stream and gives it to the view model's uploadPicture. ProfileHeader and AccountInformation
 * are composables on the fragment whose settings rows get click lambdas built from the fragment. A
 * screen view is tracked once, in the constructor.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui3.ProfileAvatar
import app.support2.ViewUtils
import java.io.FileNotFoundException
import app.avatar.ProfileAvatarState
import app.components.SettingsRow
import app.components.SettingsRowState
import app.contracts.GooglePermissionContract
import app.screens.AccountProfileContent
import app.screens.AccountProfileNavigateLambda
import app.screens.AccountProfileToEmailAction
import app.screens.AccountProfileToPhoneNavLambda
import app.screens.BaseFragment
import app.screens.OpenEditPasswordLambda
import app.screens.ProfileAvatarClickLambda
import app.models.UserModel
import colors.AppTheme
import app.viewmodel2.AccountViewModel2
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.User
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment instance outlives its views, so its fields, the launcher included, persist when the
 * view is destroyed and created again.
 */
class AccountProfileFragment : BaseFragment() {

    private val profileService: UserModel by inject()
    /**
     * This view model receives the picked image stream; Koin's viewModel delegate scopes it to
     * this fragment.
     */
    private val viewModel: AccountViewModel2 by viewModel()

    // Registered by the first onCreateView; the views created after it reuse this launcher.
    private var googlePermissionLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    init {
        trackScreen("myAccount - profile", "myAccount", "account", "all")
    }

    /** Avatar of the user, followed by the pseudo or a row to add one when it is blank. */
    @Composable
    fun ProfileHeader(user: User?, isAvatarLoading: Boolean, onAvatarClick: () -> Unit) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                // Three flags come from hasAvatar. The first is true when there is no user or
                // hasAvatar is not true; the next two are true only when hasAvatar is true. A null
                // user therefore counts as having no avatar.
                ProfileAvatar(
                    ProfileAvatarState(
                        user?.hasAvatar != true,
                        user?.hasAvatar == true,
                        user?.hasAvatar == true,
                        user?.avatarUrl,
                        isAvatarLoading,
                        ProfileAvatarClickLambda(user, this@AccountProfileFragment, onAvatarClick)
                    )
                )
            }
            // The value is copied into a local so that, after isNullOrBlank returns false, the
            // smart cast lets it go to Text as a non-null String.
            val pseudo = user?.pseudo
            // Blank counts like null, so "  " shows the add-pseudo row while "abc" shows the text.
            if (pseudo.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(24.dp))
                SettingsRow(
                    SettingsRowState(
                        title = stringResource(R.string.account_add_pseudo),
                        onClick = AccountProfileNavigateLambda(this@AccountProfileFragment)
                    )
                )
            } else {
                Text(
                    text = pseudo,
                    style = AppTheme.typography.headline,
                    color = AppTheme.colors.text.primary,
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 16.dp)
                )
            }
        }
    }

    /** Title and rows leading to the e-mail, phone and password settings. */
    @Composable
    fun AccountInformation() {
        // This emits several siblings with no layout wrapper of its own, so they are placed by
        // whatever layout calls this composable.
        Text(
            text = stringResource(R.string.account_information_title),
            style = AppTheme.typography.sectionTitle,
            color = AppTheme.colors.text.tertiary
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The rows are spaced 8 dp apart by the column's arrangement rather than by spacers.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SettingsRow(
                SettingsRowState(
                    title = stringResource(R.string.account_information_email),
                    onClick = AccountProfileToEmailAction(this@AccountProfileFragment)
                )
            )
            SettingsRow(
                SettingsRowState(
                    title = stringResource(R.string.account_information_phone),
                    onClick = AccountProfileToPhoneNavLambda(this@AccountProfileFragment)
                )
            )
            SettingsRow(
                SettingsRowState(
                    title = stringResource(R.string.account_information_password),
                    onClick = OpenEditPasswordLambda(this@AccountProfileFragment)
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inside apply, this is the ComposeView, so fragment members are reached through
        // this@AccountProfileFragment, and the local launcher shadows the field of the same name.
        return ComposeView(requireContext()).apply {
            // The launcher is registered in onCreateView, before the fragment is started, as the
            // Activity Result API requires. The callback uploads, as the avatar, the image picked in this
            // fragment.
            val googlePermissionLauncher = this@AccountProfileFragment.googlePermissionLauncher ?: registerForActivityResult(GooglePermissionContract()) { uri ->
                // A null uri (nothing picked) uploads nothing. A uri whose stream cannot be opened
                // uploads nothing either.
                if (uri != null) {
                    // Only FileNotFoundException is turned into null; the elvis then returns from
                    // the lambda's label and skips the upload. Any other exception from openStream
                    // is not caught here.
                    val stream = try { ViewUtils.openStream(requireContext(), uri) } catch (e: FileNotFoundException) { null } ?: return@registerForActivityResult
                    viewModel.uploadPicture(stream)
                }
            }
            // Storing the launcher makes a later onCreateView on the same instance, such as a view
            // recreated from the back stack, take the left side of the elvis. Registering again
            // after the fragment is created would throw.
            this@AccountProfileFragment.googlePermissionLauncher = googlePermissionLauncher

            setContent {
                // The content gets the non-null local, never the nullable field.
                AccountProfileContent(
                    pFragment = this@AccountProfileFragment,
                    googlePermissionLauncher = googlePermissionLauncher,
                )
            }
        }
    }
}
