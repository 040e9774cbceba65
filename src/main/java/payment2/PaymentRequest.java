/*
 * Mutable state of one payment request: a random request id, its PaymentOptions, the offered card
 * schemes and saved options, and the current selection. setPaymentMethods and setSelectedOption
 * keep selectedMethod, and for card holders cardData, in step with what is set, so callers should
 * use them instead of writing those fields directly. copy builds a shallow duplicate and needs
 * mobileToken set, and canSkipSelection decides from paymentMode, the saved options and the
 * configuration whether picking a method may be skipped.
 */
package payment2;

import androidx.compose.ui.platform.o0_2;

import app.payment.ModuleAvailability;

import card.CardData;

import collections.EmptyList;

import internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import payment.CardPayment;
import payment.CardPaymentMethodHolder;
import payment.CardScheme;
import payment.GooglePayConfig;
import payment.PaymentMethodHolder;

public final class PaymentRequest {
    public String cancelUrl;
    public CardData cardData;
    public PaymentMethodHolder defaultOption;
    public String failureUrl;
    public boolean isPending;
    public String mobileToken;
    public AliasRequest paymentMode;
    public Payment2 payment;
    public CardPayment paymentType;
    public List<? extends CardScheme> paymentMethods;
    public PaymentOptions config;
    public String requestId;
    public List<? extends PaymentMethodHolder> options;
    public String successUrl;
    public PaymentMethodHolder selectedOption;
    public CardScheme selectedMethod;

    /**
     * Every new request gets a fresh UUID string as requestId, its own PaymentOptions, and the
     * shared EmptyList for both lists, so both lists start empty rather than null.
     */
    public PaymentRequest() {
        String randomUUID = UUID.randomUUID().toString();
        Intrinsics.g("randomUUID().toString()", randomUUID);
        this.requestId = randomUUID;
        this.config = new PaymentOptions();
        EmptyList emptyList = EmptyList.INSTANCE;
        this.options = emptyList;
        this.paymentMethods = emptyList;
    }

    /**
     * Shallow copy: config, payment, cardData and both lists are the same objects as in this
     * request, so changing them through the copy changes the original too. Without a mobileToken
     * the method never returns, ending at Intrinsics.p and a throw.
     */
    public final PaymentRequest copy() {
        PaymentRequest paymentRequest = new PaymentRequest();
        if (this.mobileToken != null) {
            paymentRequest.mobileToken = this.mobileToken;
            paymentRequest.isPending = this.isPending;
            paymentRequest.requestId = this.requestId;
            paymentRequest.defaultOption = this.defaultOption;
            paymentRequest.paymentMode = this.paymentMode;
            if (this.paymentType != null) {
                paymentRequest.setPaymentMethods(o0_2.t(this.paymentType.cardType));
            }
            paymentRequest.paymentType = this.paymentType;
            paymentRequest.config = this.config;
            // Order matters: selectedMethod is copied first, then setPaymentMethods may replace it
            // with the first method, and setSelectedOption replaces it again with the scheme of a
            // non-null selectedOption.
            paymentRequest.selectedMethod = this.selectedMethod;
            paymentRequest.setPaymentMethods(this.paymentMethods);
            paymentRequest.payment = this.payment;
            paymentRequest.setSelectedOption(this.selectedOption);
            paymentRequest.options = this.options;
            paymentRequest.successUrl = this.successUrl;
            // Assigned after setSelectedOption, so the original cardData wins over whatever that
            // call derived from the option.
            paymentRequest.cardData = this.cardData;
            paymentRequest.cancelUrl = this.cancelUrl;
            paymentRequest.failureUrl = this.failureUrl;
            return paymentRequest;
        }
        Intrinsics.p("mobileToken");
        throw null;
    }

    /**
     * Runs ModuleAvailability.checkModules before anything is stored, then may preselect: a
     * single-element list selects that element even if it is unavailable, a longer list selects
     * its first element only when isAvailable holds for all, and an empty list or one with an
     * unavailable entry leaves selectedMethod as it was. Example: [A, B] with B unavailable keeps
     * the old selection but still stores the list.
     */
    public final void setPaymentMethods(List<? extends CardScheme> list) {
        Intrinsics.h("value", list);
        ModuleAvailability.INSTANCE.getClass();
        ModuleAvailability.checkModules(list);
        if (list.size() != 1) {
            if (!list.isEmpty()) {
                boolean z2 = true;
                if (!list.isEmpty()) {
                    Iterator<? extends CardScheme> it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (!((CardScheme) it.next()).isAvailable()) {
                                z2 = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // Preselect the first method only when every method is available
                if (z2) {
                    this.selectedMethod = list.get(0);
                }
            }
        } else {
            this.selectedMethod = list.get(0);
        }
        this.paymentMethods = list;
    }

    /**
     * A null holder only clears selectedOption and leaves selectedMethod and cardData untouched. A
     * non-null one sets selectedMethod to its scheme and replaces cardData, with the holder's card
     * data when it is a CardPaymentMethodHolder and otherwise with null, so picking a non-card
     * option drops earlier card data.
     */
    public final void setSelectedOption(PaymentMethodHolder paymentMethodHolder) {
        CardData cardData = null;
        if (paymentMethodHolder != null) {
            this.selectedMethod = paymentMethodHolder.scheme;
            CardPaymentMethodHolder cardPaymentMethodHolder = (CardPaymentMethodHolder) (!(paymentMethodHolder instanceof CardPaymentMethodHolder) ? null : paymentMethodHolder);
            CardData holderCardData = cardPaymentMethodHolder != null ? cardPaymentMethodHolder.cardData : null;
            if (holderCardData != null) {
                cardData = holderCardData;
            }
            this.cardData = cardData;
        }
        this.selectedOption = paymentMethodHolder;
    }

    /**
     * Returns false whenever paymentMode is set. Otherwise it is true if any saved option exists,
     * or if config.cardInfo is present with showGooglePayAsSavedPaymentMethod and GOOGLE_PAY is
     * among paymentMethods. Example: no options, methods [GOOGLE_PAY] and cardInfo null give
     * false.
     */
    public final boolean canSkipSelection() {
        if (this.paymentMode != null) {
            return false;
        }
        boolean hasOptions = !this.options.isEmpty();
        boolean hasGooglePay = this.paymentMethods.contains(CardScheme.GOOGLE_PAY);
        this.paymentMethods.contains(CardScheme.SAMSUNG_PAY);
        PaymentOptions paymentOptions = this.config;
        GooglePayConfig googlePayConfig = paymentOptions.cardInfo;
        boolean showGooglePay = googlePayConfig != null ? googlePayConfig.showGooglePayAsSavedPaymentMethod : false;
        paymentOptions.getClass();
        return hasOptions || (showGooglePay && hasGooglePay);
    }
}
