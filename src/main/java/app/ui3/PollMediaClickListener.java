/*
 * Opens the gallery from a poll item's media. On a click it collects the media URL of every poll
 * item in item order and finds the clicked item's media among them. It then navigates with
 * ActionGallery from that position, using the row's NavController.
 */
package app.ui3;

import android.view.View;

import app.action.ActionGallery;
import app.payment.RequestMapper;
import app.support2.ViewUtils;

import ch.altetor.api.json.MediaUrls;
import ch.altetor.api.json.PollComponent;

import com.altetor.qoqa.containers.MediaUrlsParcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PollMediaClickListener implements View.OnClickListener {
    public final ComponentPollView.PollItemView callback;
    public final PollComponent poll;
    public final PollComponent.Item item;

    public PollMediaClickListener(ComponentPollView.PollItemView pollItemView, PollComponent pollComponent, PollComponent.Item item2) {
        this.callback = pollItemView;
        this.poll = pollComponent;
        this.item = item2;
    }

    @Override
    public final void onClick(View view) {
        ComponentPollView.PollItemView pollItemView = this.callback;
        PollComponent pollComponent = this.poll;
        PollComponent.Item item2 = this.item;
        List<PollComponent.Item> items = pollComponent.getItems();
        // list stays null when the poll has no items list, and in that case the click does
        // nothing.
        List list = null;
        if (items != null) {
            // Because items is a List, the capacity is its size; the default of 10 applies only to
            // iterables that are not collections.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator<PollComponent.Item> it = items.iterator();
            while (it.hasNext()) {
                // There is one entry per item, in the same order, so entry i is the media of poll
                // item i.
                arrayList.add(it.next().getMediaUrl());
            }
            MediaUrls[] array = (MediaUrls[]) arrayList.toArray(new MediaUrls[0]);
            if (array != null) {
                list = kotlin.collections.ArraysKt.asList(array);
            }
        }
        if (list != null) {
            // Position of the clicked item's media among all poll media, -1 if absent
            Iterator iterator = list.iterator();
            // Worked example: with media [A, B, C] and B clicked, the loop stops at indexOf 1.
            // When nothing matches, indexOf becomes -1, and ActionGallery receives that value as
            // the start position.
            int indexOf = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    indexOf = -1;
                    break;
                }
                // The first entry equal by Intrinsics.areEqual wins, so a duplicated media opens at its first
                // copy.
                if (kotlin.jvm.internal.Intrinsics.areEqual((MediaUrls) iterator.next(), item2.getMediaUrl())) {
                    break;
                }
                indexOf++;
            }
            MediaUrlsParcelable[] array2 = (MediaUrlsParcelable[]) ViewUtils.asList(list).toArray(new MediaUrlsParcelable[0]);
            RequestMapper.navigate(pollItemView.findNavController, new ActionGallery(array2, indexOf));
        }
    }
}
