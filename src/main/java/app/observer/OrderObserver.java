/*
 * Applies order, payment and support-chat emissions to their screens, with the branch chosen by
 * kind. Kinds 0 to 4 open a web dialog, publish card-brand icons, fill the card number, report a
 * transaction error, or resume the active request. Every other kind takes the support-chat branch,
 * which receives a prompt paired with a message type. That branch posts the prompt's answers to
 * the chat adapter's handler, then shows or hides the text input, send and next buttons according
 * to the message-type ordinal. It finishes by posting one of two adapter runnables, depending on
 * whether the prompt is an order choice.
 */
package app.observer;

import android.widget.TextView;

import androidx.fragment.app.i0_2;
import androidx.fragment.app.v_2;
import androidx.lifecycle.Observer;

import ch.alpsoft.qoqa.ui.R;
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;
import ch.datatrans.payment.creditcard.PlaceholderTextField;
import ch.datatrans.payment.exception.TransactionException;

import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ys.h_2;

import actions.AdapterAction;
import adapters.SupportAdapter;
import payment.ui.CardFormViewModel;
import payment.ui.PaymentMethodFragment;
import app.ui.tasks.CardNumberFragment;
import payment.CardScheme;
import app.support2.ChatMessage.Answer;
import app.support2.ChatMessage.MessageType;
import app.support2.ChatMessage.Prompt;
import chat.ChatPrompts;
import chat.Views;
import listeners.OrderAnswerListener;
import payment.EnumOrdinals;
import payment2.PaymentRequest;
import app.ui2.ReorderFragment;
import runnables.AdapterUpdate;
import web.WebFragment;

/**
 * Observer whose reaction is selected by {@code kind}; {@code target} is the object the selected branch acts on.
 */
public final class OrderObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public OrderObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                v_2 this$0 = (BaseActivity) this.target;
                i0_2 fragmentManager = this$0.s();
                // Case 0 ignores the value: each emission creates a fresh WebFragment and passes
                // it to q0 with the activity's fragment manager and the tag WEB_FRAGMENT.
                new WebFragment().q0(fragmentManager, "WEB_FRAGMENT");
                return;
            case 1:
                PaymentMethodFragment this$02 = (PaymentMethodFragment) this.target;
                List cardTypes = (List) obj;
                CardFormViewModel cardForm = this$02.getCardFormViewModel();
                // One icon resource id is collected per card scheme, keeping the order of the
                // emitted list.
                ArrayList arrayList = new ArrayList(zs.p_2.J(cardTypes, 10));
                Iterator it = cardTypes.iterator();
                while (it.hasNext()) {
                    arrayList.add(Integer.valueOf(((CardScheme) it.next()).iconRes));
                }
                // The unknown-card drawable and the collected ids go through y0 before being
                // published. cardTypes is then assigned the same emitted list, so the brand icons
                // and the scheme list come from one emission.
                ArrayList icons = zs.v_2.y0(R.drawable.dtpl_unknown_card, arrayList);
                cardForm.supportedBrands.j(icons);
                cardForm.cardTypes = cardTypes;
                return;
            case 2:
                CardNumberFragment this$03 = (CardNumberFragment) this.target;
                String number = (String) obj;
                PlaceholderTextField placeholderTextField = this$03.numberInput;
                // Case 2 copies the emitted string into the number field as it is, null included.
                placeholderTextField.setText(number);
                return;
            case 3:
                ReorderFragment this$04 = (ReorderFragment) this.target;
                TransactionException exception = (TransactionException) obj;
                TransactionViewModel transactionViewModel = (TransactionViewModel) this$04.transactionViewModelLazy.getValue();
                PaymentRequest paymentRequest = this$04.getSharedViewModel().paymentRequest;
                // Case 3 pairs the error with the payment request the shared view model holds when
                // the error arrives. The same pattern appears in ResultObserver for the wallet and
                // details fragments.
                transactionViewModel.handleError(paymentRequest, exception);
                return;
            case 4:
                TransactionSheetActivity this$05 = (TransactionSheetActivity) this.target;
                PaymentRequest activeRequest = this$05.P().activeRequest;
                CardScheme cardScheme = activeRequest.cardScheme;
                // An active request without a card scheme fails here with NullPointerException,
                // before any other call on the activity.
                Objects.requireNonNull(cardScheme);
                // A non-selectable scheme with a saved method present takes the M path. A
                // selectable scheme, or a missing saved method, calls l(true) and passes the
                // active request, re-read from P(), to N().
                if (!cardScheme.isSelectable() && activeRequest.savedMethod != null) {
                    this$05.M();
                    return;
                } else {
                    this$05.I().l(true);
                    this$05.N().j(this$05.P().activeRequest);
                    return;
                }
            default:
                SupportChooseOrderFragment this$06 = (SupportChooseOrderFragment) this.target;
                h_2 pair = (h_2) obj;
                // A null pair is ignored, leaving the chat controls as the previous prompt left
                // them.
                if (pair != null) {
                    // The pair's D is cast to the prompt and its E to the message type.
                    Prompt prompt = (Prompt) pair.D;
                    MessageType messageType = (MessageType) pair.E;
                    // multiSelect is assigned immediately, while the new answer list is only
                    // posted to the adapter's handler and applied when that runnable runs.
                    this$06.getChatAdapter().multiSelect = prompt.multiSelect;
                    SupportAdapter chatAdapter = this$06.getChatAdapter();
                    List<Answer> answers = prompt.answers;
                    chatAdapter.handler.post(new AdapterUpdate(chatAdapter, 4, answers));
                    // Message-type ordinals drive the layout: 0 shows free-text input, 1 shows
                    // answer choices, 2 shows only the next button, and 4 hides the input and the
                    // next button. Ordinal 3 or any other value leaves visibility untouched.
                    int ordinal = messageType.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal == 4) {
                                    Views.hide(this$06.getBinding15().inputLayout);
                                    Views.hide(this$06.getBinding15().nextButton);
                                }
                            } else {
                                // 8 is View.GONE, so the input row takes no layout space while the
                                // next button is shown.
                                this$06.getBinding15().inputLayout.setVisibility(8);
                                Views.show(this$06.getBinding15().nextButton);
                            }
                        } else {
                            this$06.getBinding15().inputLayout.setVisibility(8);
                            // Multi-select prompts show the send button disabled, while
                            // single-select prompts hide it. In both cases a new
                            // OrderAnswerListener bound to this prompt replaces the adapter's
                            // previous listener.
                            if (prompt.multiSelect) {
                                this$06.getBinding15().sendButton.setDisabled(true);
                                Views.show(this$06.getBinding15().sendButton);
                            } else {
                                Views.hide(this$06.getBinding15().sendButton);
                            }
                            this$06.getChatAdapter().answerListener = new OrderAnswerListener(prompt, this$06);
                            Views.hide(this$06.getBinding15().nextButton);
                        }
                    } else {
                        // 0 is View.VISIBLE. The send button is re-labelled and re-enabled here,
                        // because choice prompts may have left it disabled or hidden.
                        this$06.getBinding15().inputLayout.setVisibility(0);
                        this$06.getBinding15().inputField.requestFocus();
                        this$06.getBinding15().sendButton.setText(this$06.w(R.string.sav_sos_send));
                        this$06.getBinding15().sendButton.setDisabled(false);
                        Views.show(this$06.getBinding15().sendButton);
                        this$06.getBinding15().messageList.a0(this$06.getChatAdapter().d());
                        int i10 = prompt.inputType;
                        // The prompt's input type maps through its ordinal to Android input types.
                        // Ordinal 0 gives 1 (plain text), 1 gives 33 (text with email variation),
                        // and 2 gives 129 (text with password variation). Any other ordinal keeps
                        // the field's previous input type.
                        int i11 = EnumOrdinals.ordinalOf(i10);
                        if (i11 != 0) {
                            if (i11 != 1) {
                                if (i11 == 2) {
                                    this$06.getBinding15().inputField.setInputType(129);
                                }
                            } else {
                                this$06.getBinding15().inputField.setInputType(33);
                            }
                        } else {
                            this$06.getBinding15().inputField.setInputType(1);
                        }
                        TextView textView = this$06.getBinding15().inputField;
                        Number number2 = prompt.hint;
                        String hint;
                        // The hint falls back to an empty string when the prompt has no hint
                        // resource or the lookup yields null.
                        if (number2 == null || (hint = this$06.w(number2.intValue())) == null) {
                            hint = "";
                        }
                        textView.setHint(hint);
                        // The prompt text replaces whatever was typed for the previous prompt, and
                        // the next button is hidden for free-text input.
                        this$06.getBinding15().inputField.setText(prompt.text);
                        Views.hide(this$06.getBinding15().nextButton);
                    }
                    // This step runs for every non-null pair, after the visibility changes.
                    // Order-choice prompts post one runnable and all other prompts post
                    // AdapterAction kind 8, both through the adapter's handler.
                    if (prompt instanceof ChatPrompts.OrderChoice) {
                        SupportAdapter chatAdapter2 = this$06.getChatAdapter();
                        chatAdapter2.handler.post(new androidx.activity.b_2(10, chatAdapter2));
                    } else {
                        SupportAdapter chatAdapter3 = this$06.getChatAdapter();
                        chatAdapter3.handler.post(new AdapterAction(8, chatAdapter3));
                    }
                }
                return;
        }
    }
}
