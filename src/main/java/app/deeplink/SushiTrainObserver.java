/*
 * Observes sushi train updates for a deep link. It can let one initial update pass, then dismisses
 * the waiting dialog, opens the closed screen when the train is empty, and unregisters itself. The
 * skip flag and the observer holder are refs shared with the code that created it.
 */
package app.deeplink;

import android.app.Dialog;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import app.payment.RequestMapper;
import app.support2.ViewUtils;
import app.sushi.SushiTrain;
import app.sushi.SushiTrainViewModel;
import ch.alpsoft.qoqa.ui.R;
import logging.Logger2;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class SushiTrainObserver implements Observer<SushiTrain> {
    public final Dialog paramFactory;

    public final BooleanRef firstDiscarded;

    public final ObjectRef observer;

    public final DeepLinkRouter2 this$0;

    public final SushiTrainViewModel sushiTrainViewModel;

    public SushiTrainObserver(BooleanRef firstDiscarded, Dialog paramFactory, DeepLinkRouter2 $owner, ObjectRef observerHolder, SushiTrainViewModel viewModel) {
        this.firstDiscarded = firstDiscarded;
        this.paramFactory = paramFactory;
        this.this$0 = $owner;
        this.observer = observerHolder;
        this.sushiTrainViewModel = viewModel;
    }

    @Override
    public final void onChanged(SushiTrain t) {
        // The first empty update is skipped.
        if (t != null && !t.isEmpty() || this.firstDiscarded.element) {
            if (t != null) {
                ViewUtils.dismiss(this.paramFactory);
                if (t.isEmpty()) {
                    String title = t.getClosedTitle();
                    String contentQuery = t.getClosedContent();
                    String str2 = t.getClosedSubtitle();
                    // With title, subtitle and content all empty there is nothing to show, so only
                    // a warning is logged and no navigation happens.
                    if (title.length() == 0 && str2.length() == 0 && contentQuery.length() == 0) {
                        Logger2.SINK.warn("No close message!");
                    } else {
                        Bundle bundleOf = new Bundle();
                        bundleOf.putString("title", title);
                        bundleOf.putString("subtitle", str2);
                        bundleOf.putString("content", contentQuery);
                        RequestMapper.navigate(this.this$0.getActivity().getNavController(), R.id.sushiTrainClosedFragment, bundleOf);
                    }
                }
                // The holder is filled by the caller; removing the observer it holds limits
                // handling to a single update. A null holder leaves the observer registered.
                Observer value3 = (Observer) this.observer.element;
                if (value3 != null) {
                    this.sushiTrainViewModel.getViewModel().removeObserver(value3);
                }
            }
        } else {
            this.firstDiscarded.element = true;
        }
    }
}
