/*
 * Responds to a WebView download request by looking only at the URL and MIME type. A PDF URL is
 * handed to UrlOpener with the stored context. Any other URL is sent as a VIEW intent from the
 * activity, which then finishes itself.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.altetor.qoqa.views.activities.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

import app.actions.UrlOpener;

public final class WebDownloadListener implements DownloadListener {
    public final Context context;
    public final WebViewActivity activity;

    public WebDownloadListener(Context context2, WebViewActivity webViewActivity) {
        this.context = context2;
        this.activity = webViewActivity;
    }

    @Override
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        Context context2 = this.context;
        Intrinsics.checkNotNullParameter(context2, "$context");
        WebViewActivity webViewActivity = this.activity;
        Intrinsics.checkNotNullParameter(webViewActivity, "");
        // The comparison is exact, so a MIME type with parameters or different letter case takes
        // the VIEW branch.
        if (Intrinsics.areEqual(str4, "application/pdf")) {
            Intrinsics.checkNotNullExpressionValue(str, "url");
            new UrlOpener(context2).invoke(str);
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(str));
        webViewActivity.startActivity(intent);
        // The activity closes right after the intent is started, whichever app handles it.
        webViewActivity.finish();
    }
}
