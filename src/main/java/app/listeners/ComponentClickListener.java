/*
 * Handles a click on a component row with one of three actions chosen by type: opening a PDF,
 * navigating to a post, or reporting a like on a poll item. What first and second hold depends on
 * type, so a caller must pair them correctly or the casts in onClick throw ClassCastException when
 * the view is clicked.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.download.ComponentDownloader;
import app.payment.RequestMapper;
import app.screens.PostFragmentArgs;
import app.ui3.ComponentPollView;

import ch.alpsoft.qoqa.ui.R;
import ch.altetor.api.json.Component;
import ch.altetor.api.json.LegacyComponent;
import ch.altetor.api.json.PollComponent;
import ch.altetor.api.json.PostPreviewComponent;
import ch.altetor.api.json_api.ComponentDownloadPDF;

import com.altetor.qoqa.adapters.components.ComponentsAdapter;

public final class ComponentClickListener implements View.OnClickListener {

    // Selects which of the click actions below runs.
    public final int type;

    /**
     * Case 0 expects a LegacyComponent that is also a ComponentDownloadPDF, case 1 a
     * PostPreviewComponent, and any other type a PollItemView.
     */
    public final Object first;

    /**
     * Case 0 expects a Context, case 1 the ComponentsAdapter that supplies the NavController, and
     * any other type the PollComponent.Item being liked.
     */
    public final Object second;

    public ComponentClickListener(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                LegacyComponent legacyComponent = (LegacyComponent) first;
                Context context = (Context) second;
                String url = ((ComponentDownloadPDF) legacyComponent).getUrl();
                // A missing URL makes the click do nothing.
                if (url != null) {
                    ComponentDownloader.openPdf(context, url);
                    return;
                }
                return;
            case 1:
                Component component = (Component) first;
                ComponentsAdapter componentsAdapter = (ComponentsAdapter) second;
                String id = ((PostPreviewComponent) component).getId();
                // Without a post id nothing happens; otherwise the id is packed as
                // PostFragmentArgs and sent to the postFragment destination.
                if (id != null) {
                    Bundle bundle = new PostFragmentArgs(id).toBundle();
                    RequestMapper.navigate(componentsAdapter.getNavController(), R.id.postFragment, bundle);
                    return;
                }
                return;
            default:
                ComponentPollView.PollItemView pollItemView = (ComponentPollView.PollItemView) first;
                PollComponent.Item item = (PollComponent.Item) second;
                int defaultValue = ComponentPollView.PollItemView.DEFAULT_VALUE;
                // The item view's own onClickLike callback receives both the view and the item.
                pollItemView.onClickLike.invoke(pollItemView, item);
                return;
        }
    }
}
