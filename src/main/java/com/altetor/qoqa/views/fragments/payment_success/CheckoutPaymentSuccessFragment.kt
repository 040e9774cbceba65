/*
 * Shows the order confirmation after a checkout payment and invites the buyer to log in or create
 * an account. The navigation arguments supply the order reference, email, website data and flags,
 * and Koin supplies the user model, the preferences and a view model built for that order
 * reference. onCreate records analytics, hands the host activity and the order reference to the
 * Google and Facebook sign-in helpers, and replaces the back action with navigation to the offer
 * or the mosaic. The Compose content observes the view model's order, sheet state, warning and
 * dialog stack, and the sheet state's value picks which bottom sheet is drawn. onPause detaches
 * the sign-in listeners and onResume calls refreshStats.
 */
package com.altetor.qoqa.views.fragments.payment_success

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import app.checkout2.PaymentSuccessContentKt2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.FragmentCheckoutPaymentSuccessBinding
import ch.alpsoft.qoqa.ui.R
import com.facebook.login.LoginManager
import navigation.navigateSafe
import com.altetor.qoqa.utils.viewBinding
import colors.QaraqTheme
import colors.AppTheme
import app.models.AppPreferences
import app.models.UserModel
import app.ui.components.CloseButton as CloseDialogButton
import app.ui.components.MessageKind as ComponentTag
import app.ui.components.ShowDialog as DismissableDialog
import app.ui.components.OrDivider as Divider
import app.ui.components.FullScreenQaraqDialogState
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import app.deeplink.AnalyticsTracker
import app.deeplink.FacebookSignInService as FacebookLoginHandler
import app.deeplink.GoogleSignInHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.viewmodel2.CheckoutPaymentSuccessViewModel
import app.viewmodel2.SurveyViewModel
import app.screens.BaseFragment
import app.checkout2.ActionCheckoutPaymentSuccessToOfferDetail
import app.checkout2.LoginOptions as AuthButtonContainer
import app.checkout2.AuthScreen
import app.checkout.PaymentSuccessSheet
import app.checkout2.AdvantagesSheet
import app.checkout2.CheckoutPaymentSuccessFragmentArgs
import app.checkout2.GuestRegisterForm
import app.checkout2.LoginForm

class CheckoutPaymentSuccessFragment :
  BaseFragment(R.layout.fragment_checkout_payment_success) {
  /**
   * Holds the navigation arguments, not a view model: the order reference, email, website name and
   * ids, the offer, and the isSushi, isOption, fromEdit and isMemberDisconnected flags that steer
   * text, analytics and back navigation.
   */
  private val viewModel: CheckoutPaymentSuccessFragmentArgs by navArgs()

  private val cartRepository: UserModel by inject()
  private val userSession: AppPreferences by inject()
  /**
   * Built lazily from the injected user model; the Facebook handler below also receives the
   * preferences.
   */
  private val intentHelper: GoogleSignInHelper by lazy { GoogleSignInHelper(cartRepository) }
  private val facebookManager: FacebookLoginHandler by lazy {
    FacebookLoginHandler(cartRepository, userSession)
  }

  private val binding by viewBinding(FragmentCheckoutPaymentSuccessBinding::bind)

  /**
   * Koin passes the order reference from the arguments as this view model's parameter.
   */
  private val offerViewModel: CheckoutPaymentSuccessViewModel by viewModel {
    parametersOf(viewModel.orderRef)
  }
  private val navigationViewModel: SurveyViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The screen name embeds the website name: a website named Shop gives "Shop - checkout -
    // payment - confirmation". A null analytics id is sent as an empty string.
    trackScreen(
      "${viewModel.websiteName} - checkout - payment - confirmation",
      "checkout",
      "checkout",
      viewModel.websiteAnalyticsId.orEmpty(),
    )
    if (viewModel.isSushi) {
      analyticsTracker.trackEvent(AnalyticsTracker.EventName.SUSHI_TRAIN_PURCHASE)
    }
    navigationViewModel.loadSurveysForLocation(2)

    // Registration needs the host activity. When it is null, none of the helpers are registered
    // and the order they send along with a sign-in is left unset.
    activity?.let {
      intentHelper.createSignInClient(it)
      facebookManager.onCreate(it)
      intentHelper.pendingLoginSecret = viewModel.orderRef
      facebookManager.accessToken = viewModel.orderRef
    }

    // Bound to this fragment's lifecycle, so the callback only acts while the fragment is at least
    // started and is removed when it is destroyed. It replaces the default pop with
    // onBackPressedNavigate.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      onBackPressedNavigate(this@CheckoutPaymentSuccessFragment)
    }
  }

  override fun onPause() {
    super.onPause()
    // Each pause releases the Google helper's subscriptions and detaches the Facebook callback
    // manager from the shared LoginManager.
    intentHelper.disposables.dispose()
    LoginManager.getInstance().unregisterCallback(facebookManager.callbackManager)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, the first included, so the stats are requested again whenever the user
    // returns to this screen.
    offerViewModel.refreshStats()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    applyInsetsAndContent(binding.composeView, false, false)
    binding.composeView.setContent {
      // The screen's theme, as the app's settings choose it.
      AppTheme(userSession.themePreference.label) {
      val bottomSheetState by offerViewModel.bottomSheetState.collectAsState()
      // Holds an empty string until the view model's flow emits. It feeds the warning banner of
      // both sign-in sheets.
      val warningMessage by offerViewModel.warningMessage.collectAsState(initial = "")
      // Remembered across recompositions and starts hidden; the dialog's cancel action writes
      // false back into it.
      val addressDialogIsVisible = remember { mutableStateOf(false) }

      // The confirmation (of an order, an option or an edited order) with the order's number and,
      // once the order has loaded for a logged user, its offer.
      val order by offerViewModel.order.observeAsState()
      Column(Modifier.verticalScroll(rememberScrollState())) {
        PaymentSuccessContentKt2.PaymentSuccessContent(viewModel.isOption, viewModel.fromEdit)
        // Until the order loads, the number comes from the arguments. With orderRef "A1" and no
        // order yet, the text shows A1, then the loaded order's reference once it arrives.
        Text(
          text = stringResource(R.string.order_number, order?.reference ?: viewModel.orderRef),
          modifier = Modifier.padding(16.dp),
          color = QaraqTheme.colors.text.primary,
        )
        // Appears only once the loaded order carries an offer with a title.
        order?.offer?.title?.let {
          Text(it, Modifier.padding(horizontal = 16.dp), color = QaraqTheme.colors.text.primary)
        }
        // What an account gives: "log in for" when the order says the buyer has an account,
        // "join the community for" otherwise. Its button opens the advantages sheet
        // (app/checkout/PaymentSuccessSheet). Under it, while nobody is signed in, a buyer without an
        // account gets the register form.
        val user = offerViewModel.mediator.observeAsState().value?.user
        // user is null while the mediator has not emitted or holds no user, and that is what lets
        // the inline register form below appear.
        Column(Modifier.padding(16.dp)) {
          AdvantagesSheet(viewModel.isMemberDisconnected) {
            offerViewModel.bottomSheetState.value = AuthScreen.ADVANTAGES
          }
          // The inline form passes false as its last argument, while the register sheet passes
          // true.
          if (user == null && !viewModel.isMemberDisconnected) {
            GuestRegisterForm(offerViewModel, viewModel.userEmail, viewModel.orderRef, viewModel.websiteIdentifier, false)
          }
        }
      }

      // A null sheet state draws no sheet. Closing goes through stopPersistentHost, whereas the
      // advantages button above writes the state directly.
      bottomSheetState?.let { bottomSheetType ->
        BottomSheetContent(
          bottomSheetType = bottomSheetType,
          closeSheet = { offerViewModel.stopPersistentHost() },
          warningMessage = warningMessage,
        )
      }

      // The view model's error dialogs (a refused registration, ...): the stack's top, which
      // its close pops (ClearDialogAction2).
      offerViewModel.dialogState.observeAsState().value?.content()?.let { DismissableDialog(it()) }

      // Always composed; whether it shows rests on addressDialogIsVisible, which is passed on to
      // the dialog state.
      EditAddressDialog(addressDialogIsVisible)
      }
    }
  }

  /**
   * Draws the login sheet: a title, the view model's warning, the email login form, and the
   * Facebook and Google buttons, with a close button laid over the top end of the scroll area.
   */
  @Composable
  private fun LoginSheetContent(
    closeSheet: () -> Unit,
    warningMessage: String,
  ) {
    // The Google sign-in result goes to the helper only while the fragment still has an activity;
    // otherwise it is dropped.
    val activityResultLauncher =
      rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
          activity?.let { hostActivity ->
            intentHelper.handleSignInIntent(result.data, hostActivity)
          }
        },
      )

    Column(
      modifier = Modifier
        .background(QaraqTheme.colors.background.primary)
        .padding(start = 16.dp, end = 16.dp)
        .fillMaxWidth(),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Box {
        Column(
          modifier = Modifier.verticalScroll(rememberScrollState()),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          // The 72dp top padding keeps the title below the close button, which sits in the same
          // Box at 16dp from the top.
          Text(
            text = stringResource(R.string.login_view_title),
            modifier = Modifier.padding(top = 72.dp, bottom = 24.dp),
            color = QaraqTheme.colors.text.primary,
            style = QaraqTheme.typography.h2,
          )

          WarningMessage(
            WarningMessageState(
              warningMessage,
              ComponentTag.GLOBAL,
            ),
          )
          Spacer(modifier = Modifier.height(24.dp))

          // Prefilled with the email from the navigation arguments, and given this fragment's nav
          // controller.
          LoginForm(
            offerViewModel,
            viewModel.userEmail,
            findNavController(),
            true,
          )

          Spacer(modifier = Modifier.height(24.dp))

          Divider()

          Spacer(modifier = Modifier.height(24.dp))

          val context = LocalContext.current
          // The second lambda starts Facebook login and the third Google. Google launches only
          // when the helper holds a sign-in intent, and its result returns through the launcher
          // above.
          AuthButtonContainer(
            false,
            {
              // Facebook login starts only when the composition's context is an
              // ActivityResultRegistryOwner; with any other context the tap does nothing.
              if (context is ActivityResultRegistryOwner) {
                facebookManager.startLogin(context)
              }
            },
            { intentHelper.signInIntent?.let { activityResultLauncher.launch(it) } },
          )

          Spacer(modifier = Modifier.height(24.dp))
        }
        // Drawn after the scroll column, so the close button stays on top of it at the right edge.
        Column(
          modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
          horizontalAlignment = Alignment.End,
        ) {
          CloseDialogButton(onClick = { closeSheet() })
        }
      }
    }
  }

  /**
   * Same layout and sign-in buttons as LoginSheetContent, with the create-account title and the
   * guest register form in place of the login form. Each sheet registers its own launcher.
   */
  @Composable
  private fun GuestRegisterSheetContent(
    closeSheet: () -> Unit,
    warningMessage: String,
  ) {
    val activityResultLauncher =
      rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
          activity?.let { hostActivity ->
            intentHelper.handleSignInIntent(result.data, hostActivity)
          }
        },
      )
    Column(
      modifier = Modifier
        .background(QaraqTheme.colors.background.primary)
        .padding(start = 16.dp, end = 16.dp)
        .fillMaxWidth(),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Box {
        Column(
          modifier = Modifier.verticalScroll(rememberScrollState()),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          Text(
            text = stringResource(R.string.guest_register_create_account),
            modifier = Modifier.padding(top = 72.dp, bottom = 24.dp),
            color = QaraqTheme.colors.text.primary,
            style = QaraqTheme.typography.h2,
          )

          WarningMessage(
            WarningMessageState(
              warningMessage,
              ComponentTag.GLOBAL,
            ),
          )

          Spacer(modifier = Modifier.height(24.dp))

          // Receives the email, the order reference and the website identifier from the navigation
          // arguments.
          GuestRegisterForm(
            offerViewModel,
            viewModel.userEmail,
            viewModel.orderRef,
            viewModel.websiteIdentifier,
            true,
          )

          Spacer(modifier = Modifier.height(24.dp))

          Divider()

          Spacer(modifier = Modifier.height(24.dp))

          val context = LocalContext.current
          AuthButtonContainer(
            false,
            {
              if (context is ActivityResultRegistryOwner) {
                facebookManager.startLogin(context)
              }
            },
            { intentHelper.signInIntent?.let { activityResultLauncher.launch(it) } },
          )

          Spacer(modifier = Modifier.height(24.dp))
        }

        Column(
          modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
          horizontalAlignment = Alignment.End,
        ) {
          CloseDialogButton(onClick = { closeSheet() })
        }
      }
    }
  }

  @Composable
  private fun BottomSheetContent(
    bottomSheetType: AuthScreen,
    closeSheet: () -> Unit,
    warningMessage: String,
  ) {
    // LOGIN and REGISTER draw the sheets above, and ADVANTAGES passes the close action to
    // PaymentSuccessSheet. Any other value draws nothing, although the state stays set.
    when (bottomSheetType) {
      AuthScreen.LOGIN -> LoginSheetContent(closeSheet, warningMessage)
      AuthScreen.REGISTER -> GuestRegisterSheetContent(closeSheet, warningMessage)
      AuthScreen.ADVANTAGES ->
        PaymentSuccessSheet.showPaymentSuccess(
          viewModel.isMemberDisconnected,
          { closeSheet() },
        )
      else -> {}
    }
  }

  @Composable
  private fun EditAddressDialog(isVisible: MutableState<Boolean>) {
    val titleText = stringResource(R.string.account_order_item_edit_address)
    val description = stringResource(R.string.order_change_shipping_address_error)
    val cancelText = stringResource(android.R.string.cancel)
    val okText = stringResource(android.R.string.ok)
    // Clicks outside do not dismiss it, so in this code the cancel action, which writes false to
    // the shared state, is what closes it. The description is cut at 3 lines.
    val dialogState =
      FullScreenQaraqDialogState(
        titleText = titleText,
        description = description,
        positiveAction = okText,
        positiveActionAction = {},
        negativeAction = cancelText,
        negativeActionAction = { isVisible.value = false },
        descriptionMaxLines = 3,
        dismissOnClickOutside = false,
        isVisible = isVisible,
      )
    DismissableDialog(dialogState)
  }

  /**
   * Returns to the offers mosaic after a sushi purchase, otherwise opens the purchased offer.
   */
  private fun onBackPressedNavigate(fragment: CheckoutPaymentSuccessFragment) {
    // Pops back to the mosaic and keeps it on the stack (inclusive is false), so every screen
    // above it is dropped.
    if (fragment.viewModel.isSushi) {
      fragment.findNavController().popBackStack(R.id.offersMosaicFragment, false)
    } else {
      // The id and the offer are both null when the arguments carry no offer. They go to the
      // detail action as they are, with four false flags.
      val offerDtoId = fragment.viewModel.offer?.id
      val offerDto = fragment.viewModel.offer
      val direction =
        ActionCheckoutPaymentSuccessToOfferDetail(
          offerDtoId,
          offerDto,
          false,
          false,
          false,
          false,
        )
      fragment.findNavController().navigateSafe(direction)
    }
  }
}
