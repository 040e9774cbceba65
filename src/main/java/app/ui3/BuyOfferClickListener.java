package app.ui3;

import android.app.Dialog;
import android.view.View;

import app.screens.HeaderOfferDetailConsumer;
import app.support2.MultiTypeMapper;
import app.support2.ViewUtils;

import ch.altetor.api.json_api.Offer;

import com.altetor.qoqa.views.view.HeaderOfferDetailView;
import com.altetor.qoqa.views.view.HeaderOfferDetailView$j;
import com.altetor.qoqa.views.view.HeaderOfferDetailView$k;
import com.altetor.qoqa.views.view.HeaderOfferDetailView$l;

public final class BuyOfferClickListener implements View.OnClickListener {
    public final HeaderOfferDetailView view;
    public final Offer offer;

    public BuyOfferClickListener(HeaderOfferDetailView headerOfferDetailView, Offer offer2) {
        this.view = headerOfferDetailView;
        this.offer = offer2;
    }

    @Override
    public final void onClick(View view) {
        HeaderOfferDetailView headerOfferDetailView = this.view;
        Offer offer2 = this.offer;
        // Each click creates its own dialog and starts a new buy request.
        Dialog dialog = ViewUtils.createDialog(headerOfferDetailView.getContext(), HeaderOfferDetailView$l.INSTANCE);
        as.g_2 request = headerOfferDetailView.getOffersModel().buyOffer(offer2);
        MultiTypeMapper mapper = new MultiTypeMapper(2, HeaderOfferDetailView$payment2.INSTANCE);
        ks.m_2 mapped = new ks.m_2<>(request, mapper);
        DismissDialogAction dismissAction = new DismissDialogAction(dialog);
        // The dialog is dismissed through dismissAction, attached after mapping, not from the
        // result handler.
        as.g_2 finished = new ks.e_2<>(mapped, dismissAction);
        HeaderOfferDetailView$k onResult = new HeaderOfferDetailView$k(headerOfferDetailView);
        HeaderOfferDetailConsumer consumer = new HeaderOfferDetailConsumer(1, onResult);
        // Errors go to the fs.a_2.e handler, not to onResult.
        fs.a_2.g_2 errorHandler = fs.a_2.e;
        ks.b_2 observer = new ks.b_2<>(consumer, errorHandler);
        finished.a(observer);
        // Subscription starts at finished.a; the observer then joins the view's disposables so it
        // is disposed with them.
        ViewUtils.addTo(observer, headerOfferDetailView.disposables);
    }
}
