/*
 * Opens the post screen for a PostLegacy when its view is clicked, passing the post id to the
 * postFragment destination through PostFragmentArgs.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.payment.RequestMapper;
import app.screens.PostFragmentArgs;

import ch.alpsoft.qoqa.ui.R;
import ch.altetor.api.json_api.PostLegacy;

import moe.banana.jsonapi2.ResourceIdentifier;

public final class PostNavigationClickListener implements View.OnClickListener {
    public final PostLegacy post;
    public final LegacyComponentsBaseAdapter adapter;

    public PostNavigationClickListener(PostLegacy legacy, LegacyComponentsBaseAdapter legacyComponentsAdapter) {
        this.post = legacy;
        this.adapter = legacyComponentsAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResourceIdentifier identifier = this.post;
        LegacyComponentsBaseAdapter legacyComponentsBaseAdapter = this.adapter;
        String id = identifier.getId();
        // Posts without an id are ignored; the adapter's imageLoader field is what navigate
        // receives here.
        if (id != null) {
            Bundle bundle = new PostFragmentArgs(id).toBundle();
            RequestMapper.navigate(legacyComponentsBaseAdapter.imageLoader, R.id.postFragment, bundle);
        }
    }
}
