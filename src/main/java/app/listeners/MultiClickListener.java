/*
 * Dispatches four click behaviours by switchId: 0 selects a bot chat answer, 1 opens a post
 * preview, 2 routes a discount's description link, and any other value advances a header media
 * slider. The pair of untyped fields is cast differently in each branch, so callers must pass them
 * in the order that branch expects.
 */
package app.listeners;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import app.deeplink.DeepLinkRouter2;
import app.payment.RequestMapper;
import app.screens.PostFragmentArgs;
import app.support2.ChatMessage;
import app.tasks.IndexedRunnable;

import io.reactivex.rxjava3.disposables.Disposable;

import ch.alpsoft.qoqa.ui.R;
import ch.altetor.api.json.DiscountTransactions;
import ch.altetor.api.json.PostPreviewComponent;
import ch.altetor.api.json_api.ComponentSlider;

import com.altetor.qoqa.adapters.components.ComponentsAdapter;
import com.altetor.qoqa.views.view.HeaderOfferDetailView;

import java.util.List;

public final class MultiClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0:
                ChatMessage.Answer answer = (ChatMessage.Answer) this.first;
                BotChatAdapter chatAdapter = (BotChatAdapter) this.second;
                // A tap on an answer that is not selectable is ignored. A selectable answer is
                // wrapped in an IndexedRunnable tagged 7 and posted to the adapter's main handler,
                // so the work runs later from that handler's queue.
                if (answer.getSelectable()) {
                    chatAdapter.getMainHandler().post(new IndexedRunnable(chatAdapter, 7, answer));
                }
                return;
            case 1:
                PostPreviewComponent post = (PostPreviewComponent) this.first;
                ComponentsAdapter this$0 = (ComponentsAdapter) this.second;
                String id = post.getId();
                if (id != null) {
                    Bundle bundle = new PostFragmentArgs(id).toBundle();
                    // Here the NavController comes from the clicked view through
                    // Navigation.findNavController, not from the adapter. A preview without an id
                    // does not navigate.
                    RequestMapper.navigate(Navigation.findNavController(v), R.id.postFragment, bundle);
                }
                return;
            case 2:
                DiscountTransactions transactions = (DiscountTransactions) this.first;
                DeepLinkRouter2 deepLinking = (DeepLinkRouter2) this.second;
                String descriptionLink = transactions.getDescriptionLink();
                if (descriptionLink != null) {
                    Uri uri = Uri.parse(descriptionLink);
                    deepLinking.handleUri(uri);
                }
                return;
            default:
                HeaderOfferDetailView this$02 = (HeaderOfferDetailView) this.first;
                List mediaList = (List) this.second;
                // The slide timer subscription is disposed before the manual step, so it stops
                // emitting for this view.
                Disposable dis = this$02.getSlideTimer();
                if (dis != null) {
                    dis.dispose();
                }
                // Picks the next item and wraps around: with 3 items and index 2 selected, (2 + 1)
                // % 3 = 0 returns to the first item. A selection not in the list gives indexOf -1,
                // which also leads to index 0. The list must not be empty, or the modulo throws
                // ArithmeticException.
                int index = (mediaList.indexOf(this$02.getSelectedMedia()) + 1) % mediaList.size();
                this$02.setSelectedMedia((ComponentSlider.Media) mediaList.get(index));
                this$02.getBinding().getHeaderImagerSwitcher().setCurrentItem(index);
                return;
        }
    }

    public MultiClickListener(Object obj, int i, Object obj2) {
        this.switchId = i;
        this.first = obj;
        this.second = obj2;
    }
}
