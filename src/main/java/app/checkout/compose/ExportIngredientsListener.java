/*
 * On click, exports a fixed text from the given context, then records an export-ingredients
 * analytics event. The export comes first, so the event is tracked only after ViewUtils.exportText
 * returns; if that call throws, no event is logged.
 */
package app.checkout.compose;

import android.content.Context;
import android.view.View;

import com.altetor.qoqa.adapters.components.ComponentsAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

import app.deeplink.AnalyticsTracker;

import app.support2.ViewUtils;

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
        // This throws if the adapter is null, before anything is exported.
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        Context ctx = this.context;
        // The context is checked for null only here, at click time, and not when the listener is
        // built.
        Intrinsics.checkNotNullExpressionValue(ctx, "context");
        ViewUtils.exportText(ctx, this.text);
        // The tracker comes from the adapter's own scope when it has one, else from the global one
        Scope scope = this.adapter instanceof KoinScopeComponent
                ? ((KoinScopeComponent) this.adapter).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        ((AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null))
                .trackEvent(AnalyticsTracker.EventName.EXPORT_INGREDIENTS, new AnalyticsTracker.EventParams());
    }
}
