/*
 * Opens the offer detail screen for the offer of a failed purchase option when its view is
 * clicked, using the fragment's nav controller.
 */
package app.screens;

import android.view.View;

import ch.altetor.api.json.PurchaseOptionFailed;

import com.altetor.qoqa.views.fragments.PurchaseOptionFailedFragment;

import app.payment.RequestMapper;

public final class PurchaseOptionFailedClickListener implements View.OnClickListener {
    public final PurchaseOptionFailed failed;
    public final PurchaseOptionFailedFragment fragment;

    public PurchaseOptionFailedClickListener(PurchaseOptionFailed failed, PurchaseOptionFailedFragment fragment) {
        this.failed = failed;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {

        final PurchaseOptionFailedFragment fragment = this.fragment;
        String rezId = this.failed.getOfferId();
        // Only the offer id is set, and the other arguments are passed as null and false.
        OfferDetailNavArgs args = new OfferDetailNavArgs(rezId, null, false, false, false, false);
        RequestMapper.navigate(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), args);
    }
}
