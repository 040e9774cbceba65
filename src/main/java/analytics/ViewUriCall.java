/*
 * Acts as an activity result callback for an account screen and as a listener event that calls i0.
 * When a Uri arrives, it is opened through the compose view's context, and the resulting stream
 * goes to the fragment's view model. A null Uri is ignored. If the stream cannot be opened, a
 * FileNotFoundException escapes from a method that does not declare it.
 */
package analytics;

import android.content.Context;
import android.net.Uri;

import androidx.compose.ui.platform.ComposeView;

import com.altetor.qoqa.views.fragments.AccountFragment;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;

import mt.k_2;

import playback.ListenerList;

import app.support2.ViewUtils;

public final class ViewUriCall implements ListenerList.Event, androidx.activity.result.b_2
{
    public final Object fragment;
    public final Object view;
    
    public ViewUriCall(final Object fragment, final Object view) {
        super();
        this.fragment = fragment;
        this.view = view;
    }
    
    @Override
    public final void e(Object higher) {
        final AccountFragment accountFragment = (AccountFragment)this.fragment;
        final ComposeView composeView = (ComposeView)this.view;
        higher = (Uri)higher;
        final int defaultIndex = AccountFragment.DEFAULT_INDEX;
        k_2.h("this$0", (Object)accountFragment);
        k_2.h("$this_apply", (Object)composeView);
        if (higher != null) {
            final Context context = composeView.getContext();
            k_2.g("context", (Object)context);
            final ByteArrayInputStream stream = ViewUtils.openInputStream(context, (Uri)higher);
            // Only a non-null stream reaches onFileChosen. A null from openInputStream becomes a
            // FileNotFoundException instead.
            if (stream != null) {
                accountFragment.getViewModel().onFileChosen(stream);
            }
            else {
                throw sneakyThrow(new FileNotFoundException());
            }
        }
    }
    
    @Override
    public final void invoke(final Object o) {
        ((PlayerListener)o).i0();
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at run time, so the original checked exception
        // propagates as is. The RuntimeException return type exists only so callers can write
        // throw.
        throw (T)thrown;
    }
}
