package app.ui3;

import android.app.Dialog;
import android.view.View;

import app.screens.HeaderOfferDetailConsumer;
import app.support2.MultiTypeMapper;
import app.support2.ViewUtils;

import ch.altetor.api.json_api.Offer;

import com.altetor.qoqa.views.view.HeaderOfferDetailView;
import com.altetor.qoqa.views.view.HeaderOfferDetailView$k;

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
        Dialog dialog = ViewUtils.createDialog(headerOfferDetailView.getContext(), () -> kotlin.Unit.INSTANCE);
        io.reactivex.Maybe request = headerOfferDetailView.getOffersModel().buyOffer(offer2);
        MultiTypeMapper mapper = new MultiTypeMapper(2, HeaderOfferDetailView$payment2.INSTANCE);
        io.reactivex.Maybe mapped = request.map(mapper);
        DismissDialogAction dismissAction = new DismissDialogAction(dialog);
        // The dialog is dismissed through dismissAction, attached after mapping, not from the
        // result handler.
        io.reactivex.Maybe finished = mapped.doFinally(dismissAction);
        HeaderOfferDetailView$k onResult = new HeaderOfferDetailView$k(headerOfferDetailView);
        HeaderOfferDetailConsumer consumer = new HeaderOfferDetailConsumer(1, onResult);
        // Errors go to the missing-error handler (RxJavaPlugins), not to onResult.
        io.reactivex.functions.Consumer<Throwable> errorHandler = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.disposables.Disposable observer = finished.subscribe(consumer, errorHandler);
        // Subscription starts at finished.subscribe; the observer then joins the view's (RxJava 3)
        // disposables so it is disposed with them.
        ViewUtils.addTo(io.reactivex.rxjava3.disposables.Disposable.fromAction(observer::dispose), headerOfferDetailView.disposables);
    }
}
