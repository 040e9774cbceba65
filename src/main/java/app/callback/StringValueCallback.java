package app.callback;

import android.webkit.ValueCallback;

/**
 * ValueCallback&lt;String&gt;.
 *
 */
public final class StringValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        // A value that is not a String throws ClassCastException here.
        String valueString = (String) value;
        // The value is read but not used.
        int state = WebViewScreen.state;
    }
}
