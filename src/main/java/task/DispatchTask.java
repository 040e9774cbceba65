/*
 * Runs one of seven actions chosen by kind, using two untyped arguments. run casts first and
 * second to the types that branch expects, so a mismatched pair fails with ClassCastException.
 * Kinds 0 and 1 only run when oa.a_2.b returns false for their class, and their failures go to
 * oa.a_2.a. Kinds 2 to 6 run unguarded.
 */
package task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.altetor.api.json_api.Comment;
import ch.altetor.api.json_api.Offer;

import com.altetor.qoqa.views.activities.MainActivity;
import com.altetor.qoqa.views.view.CartButtonView;

import hd.f0_2;

import app.listeners.CommentAdapter;
import app.listeners.OfferDetailAdapter;

import org.joda.time.DateTime;

public final class DispatchTask implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;

	public DispatchTask(Object first, int kind, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0:{v9.a_2 accessTokenAppId = (v9.a_2) first;
			v9.x_2 appEvents = (v9.x_2) second;
			if (!oa.a_2.b(v9.i_2.class)) {
				try {
					mt.k_2.h("$accessTokenAppId", accessTokenAppId);
					mt.k_2.h("$appEvents", appEvents);
					v9.j_2.a(accessTokenAppId, appEvents);
				} catch (Throwable t) {
					oa.a_2.a(v9.i_2.class, t);
				}
			}return;}

			case 1:{String eventName = (String) first;
			Bundle parameters = (Bundle) second;
			y9.a_2 instance = y9.a_2.a;
			if (!oa.a_2.b(y9.a_2.class)) {
				try {
					mt.k_2.h("$eventName", eventName);
					mt.k_2.h("$parameters", parameters);
					Context context = u9.u_2.a();
					new v9.m_2(context, null).d(parameters, eventName);
				} catch (Throwable t) {
					oa.a_2.a(y9.a_2.class, t);
				}
			}return;}

			case 2:{id.p_2.a_2 holder = (id.p_2.a_2) first;
			sb.e_2 event = (sb.e_2) second;
			// Forwards the event unchanged to the holder's b.f.
			holder.getClass();
			int i = f0_2.a;
			holder.b.f(event);
			return;}

			case 3:{CommentAdapter this$0 = (CommentAdapter) first;
			Comment p1 = (Comment) second;
			mt.k_2.h("this$0", this$0);
			mt.k_2.h("$newComment", p1);
			// addComment returns the new position or null. The list scrolls only when there is a
			// position and a RecyclerView. The semaphore is released in both cases, but not when
			// addComment throws.
			Number currentCommentPosition = this$0.commentState.addComment(p1, true);
			if (currentCommentPosition != null) {
				int pos = currentCommentPosition.intValue();
				RecyclerView recyclerView = this$0.recyclerView;
				if (recyclerView != null) {
					recyclerView.a0(pos);
				}}this$0.semaphore.release();
			return;}

			case 4:{OfferDetailAdapter this$0 = (OfferDetailAdapter) first;
			mt.k_2.h("this$0", this$0);
			// Ignores second and calls h(1) on the adapter.
			this$0.h(1);
			return;}

			case 5:{MainActivity this$0 = (MainActivity) first;
			Offer newOffer = (Offer) second;
			mt.k_2.h("this$0", this$0);
			// Selects the offer, passing null as the second argument and true as the third.
			this$0.getMainViewModel().selectOffer(newOffer, null, true);
			return;}

			// Reached by every kind other than 0 to 5.
			default:{CartButtonView this$0 = (CartButtonView) first;
			DateTime endDate = (DateTime) second;
			mt.k_2.h("this$0", this$0);
			// Visibility is 8 (View.GONE) when endDate is null and 0 (View.VISIBLE) otherwise. The
			// date, even null, is then passed to remainingText.
			View view  = this$0.binding.ovalButtonRemainingText;
			mt.k_2.g("binding.ovalButtonRemainingText", view);
			// Hidden while there is no end date.
			view.setVisibility(endDate == null ? 8 : 0);
			this$0.remainingText.setEndDate(endDate);
			}

		}
	}
}
