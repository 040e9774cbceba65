/*
 * Launches an external MELRIVEL payment or registration activity as soon as the fragment is
 * attached, turns its outcome or a failed launch check into a numeric result, and hands that to
 * the payment view model. The fields must be set before attaching, because startMelrivelIntent
 * reads them. onActivityResult reduces the returned code to 1 or 2. handleResult dispatches to the
 * view model's events and always commits the fragment's removal.
 */
package app.melrivel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import androidx.lifecycle.k0_2;

import ch.alpsoft.qoqa.ui.R;
import ch.datatrans.payment.exception.TechnicalException;

import checkout.CompletePaymentBlock;
import checkout.LoadingBlock;
import checkout.PaymentViewModel;
import checkout.ViewModelAction;

import config.GlobalConfig;

import app.observer.ActionableErrorModel;
import app.observer.ErrorModel;

import globals.Globals;
import globals.Strings;

import launching.CoroutineLauncher;

import methods.PaymentMethodType;

import scopes.ViewModelScopes;

import session.PaymentSession;

/**
 * Starts the MELRIVEL app, reports the outcome to the view model, then removes itself.
 */
public final class MelrivelFragment extends Fragment {
  /**
   * Must be a PaymentViewModel, because handleResult casts it; when null, startMelrivelIntent
   * reports result 5 without launching.
   */
  public MelrivelResultListener paymentViewModel;
  public String paymentCode;
  public boolean registration;
  /**
   * Used to remove the fragment; filled from getActivity() on first need if left null.
   */
  public Activity hostActivity;

  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    startMelrivelIntent();
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // On M and later onAttach(Context) already starts the intent, so this guard keeps it from
    // launching twice.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      startMelrivelIntent();
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only the request code sent by startMelrivelIntent is handled; cancel and every other non-OK
    // result count as failure.
    if (requestCode == 123246345) {
      if (resultCode == Activity.RESULT_OK) {
        handleResult(1);
      } else {
        handleResult(2);
      }
    }
  }

  // Result codes: 1 success, 2 failure, 3 MELRIVEL not installed, 4 no payment code, 5 no listener.
  public final void handleResult(int result) {
    MelrivelResultListener listener = paymentViewModel;
    if (listener != null) {
      PaymentViewModel viewModel = (PaymentViewModel) listener;
      int[] mappings = PaymentViewModel.ResultMappings.ordinals;
      // Result codes are 1-based while the mapping table is indexed from 0; the switch acts on the
      // mapped value, not the raw code.
      int ordinal = result - 1;
      int mapped = mappings[ordinal];
      PaymentSession session = viewModel.session;
      switch (mapped) {
        case 1:
          {
            // Without completion data, completion is signalled at once; otherwise the completion
            // block runs inside a loading block in the view model's scope.
            if (session.completionData == null) {
              viewModel.completedEvent.l(null);
              break;
            }
            CompletePaymentBlock completion = new CompletePaymentBlock(viewModel, null);
            CoroutineLauncher.launch(
                ViewModelScopes.of(viewModel),
                null,
                0,
                new LoadingBlock(completion, viewModel, true, null),
                3);
            break;
          }
        case 2:
          viewModel.cancelledEvent.l(null);
          break;
        case 3:
          {
            k0_2<ErrorModel> dialogEvent = viewModel.dialogEvent;
            GlobalConfig defaultConfig = Globals.defaultConfig;
            ViewModelAction dismissAction = new ViewModelAction(0, viewModel);
            dialogEvent.l(
                new ActionableErrorModel(
                    R.string.error_title_generic,
                    R.string.error_message_melrivel_not_installed,
                    dismissAction));
            break;
          }
        default:
          {
            // Reports the zero-based index, so result 4 reaching this branch shows as error code
            // 3.
            String message = Strings.concat("Invalid MELRIVEL error. Error code: ", ordinal);
            PaymentMethodType methodType = PaymentMethodType.MELRIVEL;
            String transactionId = session.transactionId;
            viewModel.onError(new TechnicalException(message, null, methodType));
            break;
          }
      }
    }

    // Removal follows every outcome, including the no-listener case.
    if (hostActivity == null) {
      hostActivity = getActivity();
    }

    hostActivity.getFragmentManager().beginTransaction().remove(this).commit();
  }

  public final void startMelrivelIntent() {
    final BaseBundle args = getArguments();
    if (args != null) {
      args.getString("melrivel_environment", "");
    }
    // Checks run in order: missing listener (5), then null or empty code (4), then no handling app
    // (3).
    if (paymentViewModel == null) {
      handleResult(5);
    } else {
      if (paymentCode == null || paymentCode.isEmpty()) {
        handleResult(4);
      } else {
        final String local_paymentCode = paymentCode;
        final String melrivelIntentAction =
            !registration
                ? "ch.melrivel.action.MELRIVEL_PAYMENT"
                : "ch.melrivel.action.MELRIVEL_UOF_REGISTRATION";

        final Intent newIntent = new Intent(melrivelIntentAction);
        newIntent.putExtra(
                "code",
                local_paymentCode);

        // resolveActivity returns null when no installed app handles the action; the request code
        // must match the one onActivityResult checks.
        if (newIntent.resolveActivity(getActivity().getPackageManager()) != null) {
          startActivityForResult(newIntent, 123246345);
        } else {
          handleResult(3);
        }
      }
    }
  }
}
