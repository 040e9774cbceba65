/*
 * Read-only contract for one choice: its config, label, listener, count, enabled flag, items and
 * lookup key.
 */
package app.flow;

import java.util.List;

import payment.xml.UrlEncodedBody;

public interface ChoiceSource
{
    UrlEncodedBody getConfig();

    String getLabel();

    RequestListener getListener();

    int getCount();

    boolean isEnabled();

    List getItems();

    String getKey();
}
