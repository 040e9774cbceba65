/*
 * Opens the target of a content link from the comments screen, chosen by the link type. Offer and
 * Post navigate inside the app with linkValue as their first argument. Website starts a VIEW
 * intent for an https link. Any other type, including null, falls through to the final call with
 * "Unknown type!".
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.altetor.qoqa.views.fragments.CommentsFragment;

import app.payment.RequestMapper;

public final class ContentLinkClickListener implements View.OnClickListener {
    public final String linkType;
    public final String linkValue;
    public final CommentsFragment fragment;

    public ContentLinkClickListener(CommentsFragment fragment, String linkType, String linkValue) {
        this.linkType = linkType;
        this.linkValue = linkValue;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final String this$0 = this.linkValue;
        final CommentsFragment fragment = this.fragment;
        String str = this.linkType;
        if (str != null) {
            // The hash code tests only narrow the choice, and each branch still checks equals, so
            // a string whose hash collides but whose text differs falls through.
            int hashCode = str.hashCode();
            if (hashCode != -1405978501) {
                if (hashCode != 2493632) {
                    if (hashCode == 76098108 && str.equals("Offer")) {
                        ActionCommentsToOfferArgs args = new ActionCommentsToOfferArgs(this$0, null, false, false, false, false);
                        RequestMapper.navigate(androidx.compose.ui.platform.z3_2.n(fragment), args);
                        return;
                    }
                } else if (str.equals("Post")) {
                    ActionCommentsFragmentToPostFragment args2 = new ActionCommentsFragmentToPostFragment(this$0, null, 0, 0, null, null, null, null, null, false, false);
                    RequestMapper.navigate(androidx.compose.ui.platform.z3_2.n(fragment), args2);
                    return;
                }
            } else if (str.equals("Website")) {
                Context context = fragment.getContext();
                if (context != null) {
                    Uri.Builder builder = new Uri.Builder();
                    builder = builder.scheme("https");
                    builder = builder.authority(this$0);
                    Uri uri = builder.build();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    context.startActivity(intent);
                }
                // Returns without reaching the final call when the fragment has no context, so the
                // click is dropped.
                return;
            }
        }
        xy.a_2.a.c("Unknown type!");
    }
}
