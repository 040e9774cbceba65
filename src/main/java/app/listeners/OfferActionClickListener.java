/*
 * Runs one of three click actions picked by type, each reading its data from payload and its host
 * from owner. Type 0 shares a post as plain text through the system chooser, and type 1 opens a
 * slider's video URL in an external viewer. Any other type explains an offer's price: it opens the
 * all-inclusive grid sheet when the offer has one, and otherwise builds an HTML page from the
 * offer's price information and navigates to it as an ActionModale.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import app.action.ActionModale;
import app.payment.RequestMapper;
import app.screens.InformationBottomSheet;

import ch.alpsoft.qoqa.ui.R;
import ch.altetor.api.json.Post;
import ch.altetor.api.json_api.ComponentSlider;
import ch.altetor.api.json_api.Offer;

import com.altetor.qoqa.views.view.HeaderOfferDetailView;
import com.altetor.qoqa.views.view.PriceInformationFormatter;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OfferActionClickListener implements View.OnClickListener {

    // Selects which of the click actions below runs.
    public final int type;

    /**
     * A Post for type 0, a ComponentSlider.Media for type 1 and an Offer otherwise; a mismatched
     * pair fails its cast on click.
     */
    public final Serializable payload;

    /**
     * The PostHeaderAdapter.HeaderViewHolder, ImageView or HeaderOfferDetailView matching payload;
     * it supplies the Context, or the fragment manager and navigation controller, that the action
     * uses.
     */
    public final Object owner;

    public OfferActionClickListener(int type, Serializable payload, Object owner) {
        this.type = type;
        this.payload = payload;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object owner = this.owner;
        Serializable serializable = this.payload;
        switch (type) {
            case 0:
                // Share the post through the system chooser.
                Post post = (Post) serializable;
                PostHeaderAdapter.HeaderViewHolder headerViewHolder = (PostHeaderAdapter.HeaderViewHolder) owner;
                if (post != null) {
                    Context context = headerViewHolder.itemView.getContext();
                    String string = context.getString(R.string.post_share_text);
                    // The post_share_text resource is used as a format pattern taking the title
                    // first and the URL second.
                    String format = String.format(string, post.getTitle(), post.getUrl());
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", format);
                    intent.setType("text/plain");
                    // The content annotations extra is only attached from API level 26, where
                    // Android defines it; the post kind's enum name is used, or "product" when the
                    // kind is missing.
                    if (Build.VERSION.SDK_INT >= 26) {
                        String[] annotations = new String[1];
                        Post.Kind kind = post.getKind();
                        String name = kind != null ? kind.name() : null;
                        if (name == null) {
                            name = "product";
                        }
                        annotations[0] = name;
                        intent.putStringArrayListExtra("android.intent.extra.CONTENT_ANNOTATIONS", CollectionsKt.arrayListOf(annotations));
                    }
                    context.startActivity(Intent.createChooser(intent, ""));
                    return;
                }
                return;
            case 1:
                // Open the slider's video in an external viewer.
                ComponentSlider.Media media = (ComponentSlider.Media) serializable;
                ImageView imageView = (ImageView) owner;
                String videoUrl = media.getVideoUrl();
                if (videoUrl != null) {
                    Context imageContext = imageView.getContext();
                    imageContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(videoUrl)));
                    return;
                }
                return;
            default:
                // Show the all-inclusive grid, or else the price information page.
                Offer offer = (Offer) serializable;
                HeaderOfferDetailView headerOfferDetailView = (HeaderOfferDetailView) owner;
                String allInclusiveGridId = offer.getAllInclusiveGridId();
                // Only an explicit TRUE counts, so a null priceAllInclusive falls back to the
                // price page; a grid id is required as well.
                if (Intrinsics.areEqual(offer.getPriceAllInclusive(), Boolean.TRUE) && allInclusiveGridId != null) {
                    InformationBottomSheet newInstance = InformationBottomSheet.Factory.newInstance(allInclusiveGridId);
                    newInstance.show(headerOfferDetailView.getParentFragmentManager(), newInstance.getTag());
                    return;
                }
                String title = view.getContext().getString(R.string.offer_prices_information_title);
                List<Offer.PriceInformation> pricesInformation = offer.getPricesInformation();
                // Entries are formatted by PriceInformationFormatter and joined with no separator,
                // prefix or postfix; limit -1 means no truncation. A null list yields just the
                // heading, e.g. "<h1>Title</h1>".
                ActionModale actionModale = new ActionModale("<h1>" + title + "</h1>" + CollectionsKt.joinToString(pricesInformation == null ? Collections.<Offer.PriceInformation>emptyList() : pricesInformation, "", "", "", -1, "...", PriceInformationFormatter.INSTANCE));
                RequestMapper.navigateTo(RequestMapper.findNavController(headerOfferDetailView), actionModale);
                return;
        }
    }
}
