/*
 * Callbacks for a request's outcome: a response with data and headers, an error, or a
 * cancellation.
 */
package app.flow;

import java.util.Map;

public interface RequestListener
{
    void onResponse(final String data, final Map<String, String> headers);

    void onError(final Exception e);

    void onCancel();
}
