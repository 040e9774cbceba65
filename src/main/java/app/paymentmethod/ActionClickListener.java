package app.paymentmethod;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.action.ActionExpert;
import app.listeners.CommentActionListener;
import app.listeners.CommentAdapter;
import app.models.UserModel;

import ch.altetor.api.json.MediaUrls;
import ch.altetor.api.json.WordOfTheDayComponent;
import ch.altetor.api.json_api.Comment;
import ch.altetor.api.json_api.User;

import collections.ListsKt;

import com.altetor.qoqa.adapters.components.ComponentsAdapter;
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader;

import consent.HeaderViewModel;

import customview.Openable;

import internal.DestinationMatcher;

import java.util.Map;
import java.util.Set;

import links.Link;

import navigation.NavController;
import navigation.NavDestination;

import navigationui.AppBarConfiguration;

import util.Extensions;

/**
 * Click listener shared by several views; the id selects which handler runs.
 * Ids without a case of their own are header link clicks.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;
    public final Object argument;

    public ActionClickListener(Object owner, int id, Object argument) {
        this.id = id;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View it) {
        int id = this.id;
        // Only case 4 assigns this. It stays null when the expert has no usable image.
        String imageUrl = null;
        Object argument = this.argument;
        Object owner = this.owner;
        // Id 3 has no case here, so it is handled as a header link click.
        switch (id) {
            case 0:
                {
                    PaymentMethodsAdapter adapter = (PaymentMethodsAdapter) owner;
                    RecyclerView.ViewHolder holder = (PaymentMethodsAdapter.IconViewHolder) argument;
                    // The value is read at click time, since the holder is reused across rows. It
                    // indexes items without going through the footer.
                    int position = holder.d();
                    adapter.items.get(position).onClick.invoke();
                    return;
                }
            case 1:
                {
                    NavController navController = (NavController) owner;
                    AppBarConfiguration configuration = (AppBarConfiguration) argument;
                    NavDestination destination = navController.getCurrentDestination();
                    Openable openable = configuration.openable;
                    // The drawer opens only when one is configured and the current destination is
                    // top-level. Otherwise the click goes up.
                    if (openable != null && destination != null
                            && DestinationMatcher.matches(destination, configuration.topLevelDestinations)) {
                        openable.open();
                    } else if (!navController.navigateUp()) {
                        AppBarConfiguration.OnNavigateUpListener fallback = configuration.fallbackListener;
                        if (fallback != null) {
                            fallback.onNavigateUp();
                        }
                    }
                    return;
                }
            case 2:
                {
                    CommentAdapter adapter = (CommentAdapter) owner;
                    Comment comment = (Comment) argument;
                    // The login state is read per click, so logging in later lets the next tap
                    // reply.
                    boolean loggedIn = ((UserModel) adapter.userModel.getValue()).isLoggedIn();
                    CommentActionListener listener = adapter.listener;
                    if (loggedIn) {
                        // The second argument is passed as true for every reply started from this
                        // click.
                        listener.onReplyClick(comment, true);
                    } else {
                        listener.requireLogin();
                    }
                    return;
                }
            case 4:
                {
                    WordOfTheDayComponent.Expert expert = (WordOfTheDayComponent.Expert) owner;
                    ComponentsAdapter adapter = (ComponentsAdapter) argument;
                    String name = expert.getName();
                    String watchword = expert.getWatchword();
                    String description = expert.getDescription();
                    MediaUrls imageUrls = expert.getImageUrls();
                    if (imageUrls != null) {
                        Set<Map.Entry<String, MediaUrls.MediaUrl>> set = imageUrls.entries();
                        if (set != null) {
                            // Only the first entry in the set's iteration order is used. Any null
                            // along the way leaves imageUrl null.
                            Map.Entry entry = ListsKt.firstOrNull(set);
                            if (entry != null) {
                                MediaUrls.MediaUrl value = (MediaUrls.MediaUrl) entry.getValue();
                                if (value != null) {
                                    imageUrl = value.getUrl();
                                }
                            }
                        }
                    }
                    // Only name, watchword, description and imageUrl come from the expert. The
                    // remaining arguments are fixed.
                    User user = new User(null, null, name, watchword, description, imageUrl, null, null, null, 0, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, -61, null);
                    ActionExpert action = new ActionExpert(user);
                    // The expert is sent through the adapter's actions instead of being handled
                    // here.
                    Extensions.emit(adapter.actions, action);
                    return;
                }
            default:
                {
                    UCSecondLayerHeader header = (UCSecondLayerHeader) owner;
                    Link link = (Link) argument;
                    HeaderViewModel viewModel = header.j0;
                    viewModel.onLinkClick(link);
                    return;
                }
        }
    }
}
