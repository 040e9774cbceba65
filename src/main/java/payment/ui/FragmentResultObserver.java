/*
 * Routes LiveData updates to fragment screens by caseId: checkout errors, refocusing the CVV
 * field, card-number visibility, Klarna parameters, restarting a PayPal request, and the subject
 * shown in a comments screen. Each case casts the Fragment owner and the value to its own types,
 * so caseId, owner and LiveData must be paired as that case expects. The comments branch chooses
 * between newly observed content and the target the fragment already holds.
 */
package payment.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.card.CreditCardFragment;
import app.card.CreditCardRunnable;
import app.klarna.KlarnaPaymentFragment;
import app.klarna.PaymentParameters;
import app.model.WebsiteItem;
import app.observer.TransactionViewModel;
import payment2.PaymentRequest;
import paypal.ui.PayPalFragment;
import app.ui.tasks.BoundActionRunnable;
import app.ui.tasks.CardNumberFragment;
import app.payment.RequestMapper;

import ch.datatrans.payment.creditcard.PlaceholderTextField;
import ch.datatrans.payment.exception.TransactionException;
import ch.altetor.api.json.Post;
import ch.altetor.api.json_api.Offer;

import com.altetor.qoqa.views.fragments.CommentsFragment;

public final class FragmentResultObserver implements Observer {

    public final Fragment owner;
    public final int caseId;

    public FragmentResultObserver(int caseId, Fragment owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.caseId) {
            case 0:
                CheckoutFragment2 checkoutFragment2 = (CheckoutFragment2) this.owner;
                TransactionException e = (TransactionException) value;
                int checkoutMarker = CheckoutFragment2.INITIAL_STATE;
                mt.k_2.h("this$0", checkoutFragment2);
                // Errors go to the view model held in registrationViewModel, together with the
                // original request from the fragment's arguments.
                TransactionViewModel transactionViewModel = (TransactionViewModel) checkoutFragment2.registrationViewModel.getValue();
                PaymentRequest paymentRequest = checkoutFragment2.getArgs().request;
                mt.k_2.g("exception", e);
                transactionViewModel.handleError(paymentRequest, e);
                return;
            case 1:
                CreditCardFragment creditCardFragment = (CreditCardFragment) this.owner;
                int creditCardMarker = CreditCardFragment.INIT_MARKER;
                mt.k_2.h("this$0", creditCardFragment);
                PlaceholderTextField placeholderTextField = creditCardFragment.cvvInput;
                if (placeholderTextField == null) {
                    mt.k_2.p("cvvInput");
                    throw null;
                }
                // The runnable is posted to the field's message queue so it runs after onChanged
                // returns; focus is then requested after a 500 ms delay.
                placeholderTextField.post(new CreditCardRunnable(0, creditCardFragment));
                PlaceholderTextField cvvField = creditCardFragment.cvvInput;
                if (cvvField == null) {
                    mt.k_2.p("cvvInput");
                    throw null;
                }
                RequestMapper.requestFocusDelayed(cvvField, 500L);
                return;
            case 2:
                CardNumberFragment cardNumberFragment = (CardNumberFragment) this.owner;
                Boolean visible = (Boolean) value;
                int cardNumberMarker = CardNumberFragment.INIT_MARKER;
                mt.k_2.h("this$0", cardNumberFragment);
                // The visibility flag is carried into a runnable posted on the view returned by
                // f0(), so the change is applied later on that view's queue rather than inside
                // onChanged.
                cardNumberFragment.f0().post(new BoundActionRunnable(cardNumberFragment, 0, visible));
                return;
            case 3:
                // All work for this case is done in KlarnaPaymentFragment.handleParameters.
                KlarnaPaymentFragment.handleParameters((KlarnaPaymentFragment) this.owner, (PaymentParameters) value);
                return;
            case 4:
                PayPalFragment payPalFragment = (PayPalFragment) this.owner;
                String text = (String) value;
                int payPalMarker = PayPalFragment.INIT_MARKER;
                mt.k_2.h("this$0", payPalFragment);
                // The String value is not read; any emission restarts handling of the request from
                // the fragment's arguments.
                payPalFragment.getTransactionViewModel().handleRequest(payPalFragment.getArgs().request);
                return;
            default:
                // Reached for caseId 5 and any other unlisted value.
                CommentsFragment commentsFragment = (CommentsFragment) this.owner;
                tt.k_2<Object>[] properties = CommentsFragment.delegatedProperties;
                mt.k_2.h("this$0", commentsFragment);
                // With linked content, the image and target come from the observed item; otherwise
                // the fragment reapplies the image URL and target it already stores.
                if (commentsFragment.linkedContent != null) {
                    // Offer, Post and WebsiteItem each map to their own target type literal; a
                    // value of any other type changes nothing.
                    if (value instanceof Offer) {
                        Offer offer = (Offer) value;
                        String mosaicUrl = offer.getMosaicOrProductUrl();
                        // A missing URL becomes an empty string, so the Offer and Post branches
                        // never pass null to setImageUrl.
                        if (mosaicUrl == null) {
                            mosaicUrl = "";
                        }
                        commentsFragment.setImageUrl(mosaicUrl);
                        String id = offer.getId();
                        offer.getWebsiteIdentifier();
                        commentsFragment.setTarget("Offer", id);
                    } else if (value instanceof Post) {
                        Post post = (Post) value;
                        String thumbnailUrl = post.getThumbnailUrl();
                        if (thumbnailUrl == null) {
                            thumbnailUrl = "";
                        }
                        commentsFragment.setImageUrl(thumbnailUrl);
                        commentsFragment.setTarget("Post", post.getId());
                    } else if (value instanceof WebsiteItem) {
                        WebsiteItem website = (WebsiteItem) value;
                        // Unlike the two branches above, the website's imageUrl is passed as it
                        // stands, without a null substitute.
                        commentsFragment.setImageUrl(website.imageUrl);
                        commentsFragment.setTarget("Website", website.id);
                    }
                } else {
                    commentsFragment.setImageUrl(commentsFragment.imageUrl);
                    commentsFragment.setTarget(commentsFragment.targetType, commentsFragment.targetId);
                }
        }
    }
}
