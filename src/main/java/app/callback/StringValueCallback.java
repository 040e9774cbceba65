/*
 * Implements the WebView ValueCallback interface for String results; onReceiveValue takes the
 * value and returns without changing any state.
 */
package app.callback;

import android.webkit.ValueCallback;

/**
 * ValueCallback&lt;String&gt;.
 *
 */
public final class StringValueCallback implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String value) {
        String valueString = (String) value;
    }
}
