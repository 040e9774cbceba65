package app.checkout.compose;

import android.content.Context;
import android.view.View;

import com.altetor.qoqa.adapters.components.ComponentsAdapter;

import mt.a0_2;
import mt.k_2;

import app.deeplink.AnalyticsTracker;

import app.support2.ViewUtils;

/**
 * Exports the captured text on click, then records an EXPORT_INGREDIENTS event.
 */
public final class ExportIngredientsListener implements View.OnClickListener {

    public final String text;
    public final Context context;
    public final ComponentsAdapter adapter;

    public ExportIngredientsListener(String text, Context context, ComponentsAdapter adapter) {
        this.text = text;
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        k_2.h("this$0", this.adapter);
        Context ctx = this.context;
        k_2.g("context", ctx);
        // Export comes before tracking, so a failure in tracking cannot undo or skip the export.
        ViewUtils.exportText(ctx, this.text);
        // The tracker comes from the adapter's own scope when it has one, else from the global one
        AnalyticsTracker.trackEventStatic(
                (AnalyticsTracker) (this.adapter instanceof gy.b_2
                        ? ((gy.b_2) this.adapter).c()
                        : gy.a_2.a_3.a().a.d)
                        .a(null, a0_2.a(AnalyticsTracker.class), null),
                AnalyticsTracker.EventName.EXPORT_INGREDIENTS);
    }
}
