/*
 * Handles a buy click on an offer header. It opens a dialog, requests the offer's status through
 * the view's offers model and passes the status to an OfferStatusPoster bound to that view. The
 * steps form one RxJava Maybe chain, built in this order: error mapping, then dialog dismissal,
 * then subscription. The resulting subscription is tied to the view's disposables.
 */
package app.ui3;

import android.app.Dialog;
import android.view.View;

import app.screens.HeaderOfferDetailConsumer;
import app.support2.MultiTypeMapper;
import app.support2.ViewUtils;

import ch.altetor.api.json_api.Offer;

import com.altetor.qoqa.views.view.HeaderOfferDetailView;
import com.altetor.qoqa.views.view.OfferStatusFallback;
import com.altetor.qoqa.views.view.OfferStatusPoster;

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
        // The dialog is created before the request is built, and its callback only returns Unit.
        Dialog dialog = ViewUtils.createDialog(headerOfferDetailView.getContext(), () -> kotlin.Unit.INSTANCE);
        io.reactivex.Maybe request = headerOfferDetailView.getOffersModel().getOfferStatus(offer2);
        MultiTypeMapper mapper = new MultiTypeMapper(2, OfferStatusFallback.INSTANCE);
        io.reactivex.Maybe mapped = request.onErrorReturn(mapper);
        DismissDialogAction dismissAction = new DismissDialogAction(dialog);
        // doFinally runs DismissDialogAction after success, empty completion or error, and also on
        // disposal, so the dialog is closed in each of these cases.
        io.reactivex.Maybe finished = mapped.doFinally(dismissAction);
        OfferStatusPoster onResult = new OfferStatusPoster(headerOfferDetailView);
        HeaderOfferDetailConsumer consumer = new HeaderOfferDetailConsumer(1, onResult);
        // A failed fetch reaches onResult as OfferStatusFallback's default status; errors past that
        // go to the missing-error handler (RxJavaPlugins).
        io.reactivex.functions.Consumer<Throwable> errorHandler = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.disposables.Disposable observer = finished.subscribe(consumer, errorHandler);
        // Subscription starts at finished.subscribe; the observer then joins the view's (RxJava 3)
        // disposables so it is disposed with them.
        ViewUtils.addTo(io.reactivex.rxjava3.disposables.Disposable.fromAction(observer::dispose), headerOfferDetailView.disposables);
    }
}
