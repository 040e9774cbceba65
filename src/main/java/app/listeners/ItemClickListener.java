/*
 * Serves four kinds of click, chosen by switchId: 0 opens the blog list for a post's kind, 1
 * routes a discount's information link, 2 guards a bottom button's own listener, and 3 opens a
 * slider video URL with an ACTION_VIEW intent. Each branch casts the two untyped fields to its own
 * pair of types, and a switchId outside 0 to 3 does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.deeplink.DeepLinkRouter2;
import app.payment.RequestMapper;

import ch.alpsoft.qoqa.ui.R;
import ch.altetor.api.json.DiscountTransactions;
import ch.altetor.api.json.Post;
import ch.altetor.api.json_api.ComponentSlider;

import com.altetor.qoqa.views.view.BottomButtonView;
import com.altetor.qoqa.views.view.HeaderOfferDetailView;


public final class ItemClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(final View v) {
        switch (switchId) {
            case 0:
                Post post = (Post) this.first;
                PostHeaderAdapter.TagsViewHolder this$0 = (PostHeaderAdapter.TagsViewHolder) this.second;
                Post.Kind postCategory = post.getKind();
                String name;
                // A post with no kind still navigates, with the "kind" key holding null. Otherwise
                // name() gives the enum constant's identifier, and that exact string is stored.
                if (postCategory != null) {
                    name = postCategory.name();
                } else {
                    name = null;
                }
                Bundle bundle = new Bundle();
                bundle.putString("kind", name);
                RequestMapper.navigate(this$0.navController, R.id.blogFragment, bundle);
                return;
            case 1:
                DiscountTransactions transactions = (DiscountTransactions) this.first;
                DeepLinkRouter2 deepLinking = (DeepLinkRouter2) this.second;
                String informationLink = transactions.getInformationLink();
                // A missing link is ignored. A present one is parsed to a Uri and passed to
                // DeepLinkRouter2.handleUri.
                if (informationLink != null) {
                    Uri parse2 = Uri.parse(informationLink);
                    deepLinking.handleUri(parse2);
                }
                return;
            case 2:
                BottomButtonView this$02 = (BottomButtonView) this.first;
                View.OnClickListener listener = (View.OnClickListener) this.second;
                // While the button reports that it is in progress, the wrapped listener is not
                // called, so taps during that time are dropped. A null listener is also tolerated.
                if (!this$02.getInProgress() && listener != null) {
                    listener.onClick(v);
                }
                return;
            case 3:
                ComponentSlider.Media media = (ComponentSlider.Media) this.first;
                HeaderOfferDetailView this$03 = (HeaderOfferDetailView) this.second;
                String videoUrl = media.getVideoUrl();
                // Without a video URL nothing starts. Otherwise the view's own context starts an
                // ACTION_VIEW intent for the parsed URL.
                if (videoUrl != null) {
                    this$03.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(videoUrl)));
                }
                return;
        }
    }

    public ItemClickListener(Object obj, int i, Object obj2) {
        this.switchId = i;
        this.first = obj;
        this.second = obj2;
    }
}
