/*
 * Forwards the stored user and FAQ entry to the adapter's faqClickListener through onFaqClicked.
 * That listener field is read when the click happens, not when this object is built.
 */
package app.listeners;

import android.view.View;

import ch.altetor.api.json_api.Faq;
import ch.altetor.api.json_api.User;

public final class FaqClickListener implements View.OnClickListener {
    public final CommentsAdapter adapter;
    public final User user;
    public final Faq faq;

    @Override
    public final void onClick(View v) {
        CommentsAdapter this$0 = this.adapter;
        this$0.faqClickListener.onFaqClicked(this.user, this.faq);
    }

    public FaqClickListener(CommentsAdapter commentsAdapter, User user, Faq faq) {
        this.adapter = commentsAdapter;
        this.user = user;
        this.faq = faq;
    }
}
