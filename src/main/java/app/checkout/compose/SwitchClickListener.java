/*
 * Handles three kinds of click with one listener class, chosen by kind. Kind 0 opens a PDF
 * component's URL in the owner context. Kind 1 passes a discount transaction's support link to the
 * deep-link router. Any other value steps a header offer view back to the previous media item.
 * Because data and owner are untyped and cast according to kind, the caller must pair them
 * correctly; a mismatch throws ClassCastException at click time.
 */
package app.checkout.compose;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import ch.altetor.api.json.Component;
import ch.altetor.api.json.DiscountTransactions;
import ch.altetor.api.json.PDFComponent;
import ch.altetor.api.json_api.ComponentSlider;

import com.altetor.qoqa.views.view.HeaderOfferDetailView;

import java.util.List;

import app.support2.ViewUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import app.deeplink.DeepLinkRouter2;

public final class SwitchClickListener implements View.OnClickListener {

    /**
     * Selects the branch: 0 and 1 have their own cases, and every other value takes the media
     * branch.
     */
    public final int kind;
    public final Object data;
    public final Object owner;

    /**
     * The argument order is data first, then kind, then owner.
     */
    public SwitchClickListener(Object data, int kind, Object owner) {
        this.kind = kind;
        this.data = data;
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        int retention;
        switch (this.kind) {
            case 0:
                // data is typed as Component here, but it must be a PDFComponent for the cast
                // below to succeed.
                final Component pdfComp = (Component)this.data;
                final Context ctx = (Context) this.owner;
                Intrinsics.checkNotNullParameter(pdfComp, "$component");
                final String url = ((PDFComponent)pdfComp).getUrl();
                // With a null URL the click does nothing.
                if (url != null) {
                    Intrinsics.checkNotNullExpressionValue((Object)ctx, "context");
                    ViewUtils.openUrl(ctx, url);
                }
                break;
            case 1:
                final DiscountTransactions txData = (DiscountTransactions)this.data;
                final DeepLinkRouter2 deepLinkRouter = (DeepLinkRouter2)this.owner;
                Intrinsics.checkNotNullParameter(deepLinkRouter, "$deepLinking");
                final String href = txData.getSupportLink();
                // With a null support link there is no navigation.
                if (href != null) {
                    final Uri uri = Uri.parse(href);
                    Intrinsics.checkNotNullExpressionValue((Object)uri, "parse(it)");
                    deepLinkRouter.handleUri(uri);
                }
                break;
            default:
                final HeaderOfferDetailView view2 = (HeaderOfferDetailView) this.data;
                final List<ComponentSlider.Media> mediaList = (List<ComponentSlider.Media>) this.owner;
                Intrinsics.checkNotNullParameter(view2, "this$0");
                Intrinsics.checkNotNullParameter(mediaList, "$mediaList");
                Disposable disposable = view2.getSlideTimer();
                // The old slide timer is disposed before the index changes.
                if (disposable != null) {
                    disposable.dispose();
                }
                // Step back one item, wrapping around to the last one
                retention = mediaList.indexOf(view2.getSelectedMedia()) - 1;
                // Example: with three items and the first one selected, indexOf gives 0 and the
                // step gives -1, which wraps to 2. If the selected media is not in the list,
                // indexOf gives -1, the step gives -2, and that also wraps to the last item.
                if (retention < 0) {
                    retention = mediaList.size() - 1;
                }
                // With an empty list, retention ends at -1 and get throws
                // IndexOutOfBoundsException.
                view2.setSelectedMedia(mediaList.get(retention));
                // selectedMedia and the pager are set from the same index so they stay in step.
                view2.getBinding().getHeaderImagerSwitcher().setCurrentItem(retention);
                break;
        }
    }
}
