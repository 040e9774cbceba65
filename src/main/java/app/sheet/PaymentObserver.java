/*
 * Observes two streams for the transaction sheet. Type 0 receives a payment request and drives
 * setup; any other type receives a TransactionException and passes it to the activity's K. For a
 * request, it loads the model into the view model and stores the requested language in shared
 * preferences, recreating the activity when it writes. It then validates payment methods and picks
 * the next step: alias selection, starting the selected method, method selection, or a
 * no-payment-method error. Any Throwable, checked ones included, leaves through rethrow without
 * being wrapped.
 */
package app.sheet;

import android.content.SharedPreferences;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.l0_2;

import app.core.ServiceHub;
import app.interop.DBUtil;
import app.observer.ErrorModel;
import app.observer.NoPaymentMethodAction;
import app.observer.TransactionViewModel;
import app.payment.AppServices;
import app.payment.SharedPreferencesProvider;
import app.ui4.AsciiEncoder;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;
import ch.datatrans.payment.exception.PaymentMethodValidationException;
import ch.datatrans.payment.exception.TransactionException;

import payment.CardScheme;
import payment2.PaymentRequest;

import java.util.Iterator;

import mt.k_2;

import ys.u_2;

public final class PaymentObserver implements l0_2 {
    public final int type;
    public final TransactionSheetActivity activity;

    public PaymentObserver(TransactionSheetActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void a(Object value) {
        try {
            int type = this.type;
            TransactionSheetActivity activity = this.activity;
            switch (type) {
                case 0: {
                    PaymentRequest request = (PaymentRequest) value;
                    int flags = TransactionSheetActivity.s0;
                    k_2.h("this$0", activity);
                    TransactionViewModel viewModel = activity.P();
                    k_2.g("model", request);
                    viewModel.load(request);
                    String language = request.config.language;
                    // The preferences provider is created only once and cached on activity.r0, so
                    // both lookups in this case reuse one instance.
                    SharedPreferencesProvider provider = activity.r0;
                    if (provider == null) {
                        provider = new SharedPreferencesProvider(activity);
                        activity.r0 = provider;
                    }

                    SharedPreferences preferences = (SharedPreferences) provider.preferences;
                    u_2 validated = null;
                    // When this branch runs, it writes the request's language or removes the key
                    // if the language is null. It then applies the change asynchronously and
                    // recreates the activity. Example: stored "de" and requested "fr" leads to
                    // writing "fr", apply, then recreate.
                    if (!k_2.c(preferences.getString("language", null), language)) {
                        SharedPreferencesProvider editorProvider = activity.r0;
                        if (editorProvider == null) {
                            editorProvider = new SharedPreferencesProvider(activity);
                            activity.r0 = editorProvider;
                        }

                        SharedPreferences.Editor editor = (SharedPreferences.Editor) editorProvider.editor;
                        if (language != null) {
                            editor.putString("language", language);
                        } else {
                            editor.remove("language");
                        }

                        editor.apply();
                        activity.recreate();
                    }

                    // The view model is read again, and all remaining decisions work from its
                    // model rather than the incoming request object.
                    viewModel = activity.P();
                    PaymentRequest model = viewModel.model;
                    model.getClass();
                    try {
                        // lets the checked validation exception be caught below
                        if (false) {
                            throw (PaymentMethodValidationException) null;
                        }
                        // A selected method is validated alone and sets validated. Only when none
                        // is selected is every listed method validated, in list order, stopping at
                        // the first one that throws.
                        CardScheme selected = model.selectedMethod;
                        if (selected != null) {
                            DBUtil.validate(selected, model.config);
                            validated = u_2.a;
                        }
                        if (validated == null) {
                            Iterator<? extends CardScheme> iterator = model.paymentMethods.iterator();
                            while (iterator.hasNext()) {
                                DBUtil.validate(iterator.next(), model.config);
                            }
                        }
                    } catch (PaymentMethodValidationException e) {
                        // Under strict validation, the exception propagates out through the outer
                        // catch and rethrow. Otherwise it is ignored, and step selection continues
                        // with the unvalidated methods.
                        if (model.config.strictValidation) {
                            throw e;
                        }
                        e.getMessage();
                    }

                    PaymentRequest current = viewModel.model;
                    CardScheme method = current.selectedMethod;
                    CardScheme boncard = CardScheme.BONCARD;
                    if (method == boncard) {
                        current.config.getClass();
                    }

                    // An empty method list never reaches a screen step. Instead it posts a
                    // validation error built around a NoPaymentMethodAction for this view model.
                    if (!viewModel.model.paymentMethods.isEmpty()) {
                        if (method == boncard) {
                            viewModel.model.config.getClass();
                        }

                        current = viewModel.model;
                        // Step order: a chosen option updates the screen state. Otherwise,
                        // skippable selection sets finished and emits alias selection. Failing
                        // that, a selected method starts its process, and with nothing selected,
                        // finished is set and method selection is emitted.
                        if (current.selectedOption != null) {
                            viewModel.updateScreenState();
                        } else {
                            boolean canSkip = current.canSkipSelection();
                            k0_2 screenEvent = viewModel.screenEvent;
                            if (canSkip) {
                                viewModel.finished = true;
                                screenEvent.j(TransactionViewModel.PaymentStep.PAYMENT_METHOD_ALIAS_SELECTION);
                            } else {
                                if (method == boncard) {
                                    viewModel.model.config.getClass();
                                }

                                if (viewModel.model.selectedMethod != null) {
                                    viewModel.startPaymentMethodProcess();
                                } else {
                                    viewModel.finished = true;
                                    screenEvent.j(TransactionViewModel.PaymentStep.PAYMENT_METHOD_SELECTION);
                                }
                            }
                        }
                    } else {
                        k0_2<ErrorModel> validationError = viewModel.validationError;
                        ServiceHub services = AppServices.INSTANCE;
                        validationError.l(AsciiEncoder.toError(new NoPaymentMethodAction(viewModel)));
                    }

                    return;
                }
                default: {
                    // Any type other than 0 treats the value as a TransactionException and hands
                    // it to the activity.
                    TransactionException exception = (TransactionException) value;
                    int flags = TransactionSheetActivity.s0;
                    k_2.h("this$0", activity);
                    k_2.g("exception", exception);
                    activity.K(exception);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws; its RuntimeException return type only lets this line be
            // written as a throw.
            throw rethrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged, even
        // a checked one.
        throw (T) thrown;
    }
}
