/*
 * One click listener serves several screens. The type code given at construction decides what
 * happens to the stored target. Type 0 runs a button action, 1 shows the fragment's sushi again, 2
 * calls the offer dialog's k0, 3 passes the click to a comments fragment, and any other value
 * shares the current offer as plain text. Each branch casts target to its own class, so the target
 * passed in must match the type, or the click throws ClassCastException.
 */
package app.sheet;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.compose.ui.platform.o0_2;

import app.checkout.OfferMessageBottomSheetDialog;

import ch.datatrans.payment.bottomsheet.ErrorView;
import ch.altetor.api.json_api.Offer;

import com.altetor.qoqa.sushitrain.SushiFragment;
import com.altetor.qoqa.views.fragments.CommentsFragment;
import com.altetor.qoqa.views.view.OfferDetailView;

import lt.a_2;

import mt.k_2;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                a_2 action = (a_2) this.target;
                int flags = ErrorView.G;
                k_2.h("$buttonAction", action);
                // The action is invoked synchronously on the click, on the main thread.
                action.invoke();
                return;
            }
            case 1: {
                SushiFragment fragment = (SushiFragment) this.target;
                SushiFragment.SushiSelection companion = SushiFragment.companion;
                k_2.h("this$0", fragment);
                // Re-shows the fragment's current sushi, with null and false as the remaining
                // arguments.
                fragment.showSushi(fragment.sushi, null, false);
                return;
            }
            case 2: {
                OfferMessageBottomSheetDialog dialog = (OfferMessageBottomSheetDialog) this.target;
                int flags = OfferMessageBottomSheetDialog.stable;
                k_2.h("this$0", dialog);
                dialog.k0();
                return;
            }
            case 3: {
                CommentsFragment fragment = (CommentsFragment) this.target;
                tt.k_2<Object>[] properties = CommentsFragment.delegatedProperties;
                k_2.h("this$0", fragment);
                fragment.handleClick();
                return;
            }
            default: {
                // This branch handles every type value other than 0 to 3.
                OfferDetailView detailView = (OfferDetailView) this.target;
                int initialValue = OfferDetailView.initialValue;
                k_2.h("this$0", detailView);
                Offer offer = detailView.currentOffer;
                // Without a current offer, the click does nothing.
                if (offer != null) {
                    Context context = detailView.getContext();
                    k_2.g("context", context);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", offer.getShareText());
                    intent.setType("text/plain");
                    // Content annotations are attached only on API 26 and later, where that extra
                    // exists; older devices share the text alone.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.putStringArrayListExtra("android.intent.extra.CONTENT_ANNOTATIONS",
                                o0_2.c(new String[]{"product", "shop", "deal"}));
                    }
                    // Wrapping the intent in a chooser makes the system ask which app receives the
                    // share instead of opening one directly.
                    context.startActivity(Intent.createChooser(intent, ""));
                }
                return;
            }
        }
    }
}
