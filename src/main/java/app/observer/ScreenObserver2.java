/*
 * Drives screen-level reactions selected by kind. Kinds 0 to 3 register a back-stack listener,
 * store the CVV, close the sheet, or relay a value to another holder. Kind 4 builds a fresh
 * fragment for the emitted route ordinal and replaces the current one, tagged with the route name.
 * All other kinds configure the support chat input for each new prompt, mirroring the chat branch
 * of OrderObserver but on a ChatInputView. There, the input type, send type, attach-file option
 * and hint are all derived from the prompt.
 */
package app.observer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.v_2;
import androidx.lifecycle.Observer;
import androidx.lifecycle.j0_2;
import androidx.recyclerview.widget.RecyclerView;

import ch.alpsoft.qoqa.ui.R;
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;

import com.altetor.qoqa.views.ChatInputView;
import com.altetor.qoqa.views.fragments.SupportSosFragment;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import ys.h_2;

import adapters.SupportAdapter;
import card.CardEntryFragment;
import payment.ui.PaymentMethodFragment;
import payment.ui.PaymentStateViewModel;
import app.support2.ChatMessage.Answer;
import app.support2.ChatMessage.MessageType;
import app.support2.ChatMessage.Prompt;
import chat.Views;
import details.DetailsFragment;
import external.ExternalPaymentFragment;
import app.klarna.KlarnaPaymentFragment;
import listeners.SosAnswerListener;
import methods.PaymentMethodsFragment;
import methods.SavedMethodsFragment;
import payment.EnumOrdinals;
import app.ui2.ReorderFragment;
import runnables.AdapterUpdate;
import util.Extensions;
import wallet.WalletPaymentFragment;

/**
 * Observer whose reaction is selected by {@code kind}; {@code target} is the object the selected branch acts on.
 */
public final class ScreenObserver2 implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ScreenObserver2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                v_2 this$0 = (BaseActivity) this.target;
                i0_2 fragmentManager = this$0.s();
                // Case 0 ignores the value and passes a new SwitchInvoker(0, activity) to
                // addBackStackListener on every emission.
                Extensions.addBackStackListener(fragmentManager, new SwitchInvoker(0, this$0));
                return;
            case 1:
                PaymentMethodFragment this$02 = (PaymentMethodFragment) this.target;
                String cvv = (String) obj;
                PaymentStateViewModel paymentState = (PaymentStateViewModel) this$02.paymentStateViewModelLazy.getValue();
                // The emitted CVV goes to the payment-state view model's cvv holder unchanged,
                // null included.
                paymentState.cvv.j(cvv);
                return;
            case 2:
                ReorderFragment this$03 = (ReorderFragment) this.target;
                // Any emission closes the sheet; the value is never read.
                this$03.getSheetHost().close();
                return;
            case 3:
                ((j0_2) this.target).l(obj);
                return;
            case 4:
                v_2 this$04 = (TransactionSheetActivity) this.target;
                // A null route throws NullPointerException at ordinal().
                TransactionViewModel.ScreenRoute screenRoute = (TransactionViewModel.ScreenRoute) obj;
                Fragment fragment;
                // One fragment per route, in the route's declaration order.
                switch (screenRoute.ordinal()) {
                    case 0:
                        fragment = new PaymentMethodsFragment();
                        break;
                    case 1:
                        fragment = new SavedMethodsFragment();
                        break;
                    case 2:
                        fragment = new CardEntryFragment();
                        break;
                    case 3:
                        fragment = new ExternalPaymentFragment();
                        break;
                    case 4:
                        fragment = new WalletPaymentFragment();
                        break;
                    case 5:
                        fragment = new ReorderFragment();
                        break;
                    case 6:
                        fragment = new DetailsFragment();
                        break;
                    case 7:
                        fragment = new KlarnaPaymentFragment();
                        break;
                    default:
                        // A route ordinal above 7 throws NoWhenBranchMatchedException, so a new
                        // route needs its own case here.
                        throw new NoWhenBranchMatchedException();
                }
                i0_2 fragmentManager2 = this$04.s();
                // The route's enum name becomes the fragment tag. For example, ordinal 4 builds a
                // WalletPaymentFragment tagged with that route's name.
                Extensions.replaceFragment(fragmentManager2, fragment, screenRoute.name());
                return;
            default:
                SupportSosFragment this$05 = (SupportSosFragment) this.target;
                h_2 pair = (h_2) obj;
                // A null pair changes nothing.
                if (pair != null) {
                    Prompt prompt = (Prompt) pair.D;
                    MessageType messageType = (MessageType) pair.E;
                    SupportAdapter supportAdapter = this$05.adapter;
                    // hint stays null except in the free-text branch below.
                    String hint = null;
                    supportAdapter.multiSelect = prompt.multiSelect;
                    List<Answer> answerList = prompt.answers;
                    // As in OrderObserver, multiSelect is set directly, while the answers are only
                    // posted to the adapter's handler.
                    supportAdapter.handler.post(new AdapterUpdate(supportAdapter, 4, answerList));
                    // Message-type ordinals select the layout: 0 free-text input, 1 answer
                    // choices, 2 the next button labelled onboarding_next, 3 the next button
                    // labelled sos_no_contact_answer, 4 input and next button hidden, others no
                    // change. Unlike the order chat, no adapter runnable follows.
                    int ordinal = messageType.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal == 4) {
                                        ChatInputView chatInputView = this$05.getBinding().supportSosInput;
                                        chatInputView.setVisibility(8);
                                        Views.hide(this$05.getBinding().nextButton);
                                    }
                                } else {
                                    ChatInputView chatInputView2 = this$05.getBinding().supportSosInput;
                                    chatInputView2.setVisibility(8);
                                    Views.show(this$05.getBinding().nextButton);
                                    this$05.getBinding().nextButton.setText(R.string.sos_no_contact_answer);
                                }
                            } else {
                                ChatInputView chatInputView3 = this$05.getBinding().supportSosInput;
                                chatInputView3.setVisibility(8);
                                Views.show(this$05.getBinding().nextButton);
                                this$05.getBinding().nextButton.setText(R.string.onboarding_next);
                            }
                        } else {
                            ChatInputView chatInputView4 = this$05.getBinding().supportSosInput;
                            chatInputView4.setVisibility(8);
                            SupportAdapter supportAdapter2 = this$05.adapter;
                            // Each choice prompt installs a fresh SosAnswerListener, which
                            // receives only the fragment, not the prompt.
                            supportAdapter2.answerListener = new SosAnswerListener(this$05);
                            Views.hide(this$05.getBinding().nextButton);
                        }
                    } else {
                        ChatInputView chatInputView5 = this$05.getBinding().supportSosInput;
                        chatInputView5.setVisibility(0);
                        RecyclerView recyclerView = this$05.getBinding().messageList;
                        SupportAdapter supportAdapter3 = this$05.adapter;
                        recyclerView.a0(supportAdapter3.d());
                        ChatInputView chatInputView6 = this$05.getBinding().supportSosInput;
                        int i9 = prompt.inputType;
                        int i10 = EnumOrdinals.ordinalOf(i9);
                        // Input-type ordinals map to ChatInputView types: 0 TEXT, 1 EMAIL, 2
                        // PASSWORD, 3 PHONE, and anything else falls back to TEXT. For example,
                        // ordinal 3 gives PHONE.
                        chatInputView6.setInputType(i10 != 0 ? i10 != 1 ? i10 != 2 ? i10 != 3 ? ChatInputView.InputType.TEXT : ChatInputView.InputType.PHONE : ChatInputView.InputType.PASSWORD : ChatInputView.InputType.EMAIL : ChatInputView.InputType.TEXT);
                        ChatInputView chatInputView7 = this$05.getBinding().supportSosInput;
                        int i11 = EnumOrdinals.ordinalOf(i9);
                        ChatInputView.SendType sendType;
                        // Only ordinal 0 sends; ordinals 1 to 4 validate. Any other ordinal throws
                        // NoWhenBranchMatchedException, but only after the input type above has
                        // already been set to TEXT.
                        if (i11 != 0) {
                            sendType = ChatInputView.SendType.VALIDATE;
                            if (i11 != 1 && i11 != 2 && i11 != 3 && i11 != 4) {
                                throw new NoWhenBranchMatchedException();
                            }
                        } else {
                            sendType = ChatInputView.SendType.SEND;
                        }
                        chatInputView7.setSendType(sendType);
                        ChatInputView chatInputView8 = this$05.getBinding().supportSosInput;
                        int i12 = EnumOrdinals.ordinalOf(i9);
                        // The add-file option appears only for ordinal 0. Ordinals 1 to 4 hide it,
                        // and others throw, the same split as the send type.
                        boolean z = false;
                        if (i12 != 0) {
                            if (i12 != 1 && i12 != 2 && i12 != 3 && i12 != 4) {
                                throw new NoWhenBranchMatchedException();
                            }
                        } else {
                            z = true;
                        }
                        chatInputView8.setShowAddFile(z);
                        ChatInputView chatInputView9 = this$05.getBinding().supportSosInput;
                        Number number = prompt.hint;
                        if (number != null) {
                            hint = this$05.w(number.intValue());
                        }
                        // A missing hint id or a null lookup leaves an empty hint rather than
                        // null.
                        chatInputView9.setHint(hint == null ? "" : hint);
                        // The input is prefilled with the prompt text and the next button is
                        // hidden, matching the free-text layout.
                        this$05.getBinding().supportSosInput.setText(prompt.text);
                        Views.hide(this$05.getBinding().nextButton);
                    }
                }
                return;
        }
    }
}
