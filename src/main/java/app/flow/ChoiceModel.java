/*
 * Implements ChoiceSource from a request config and a card scheme. The constructor stores the
 * config, listener and enabled flag, and copies count and label from the scheme. It also wraps a
 * builder for three choice items, one each for the success, error and cancel callback URLs, all
 * sharing one listener. getKey returns the config's url, and getItems and resolveItems both read
 * the item list from that wrapper.
 */
package app.flow;

import androidx.compose.ui.platform.o0_2;
import androidx.compose.ui.platform.z_2;

import java.util.List;

import app.payment.AppServices;

import payment.CardScheme;

import payment.xml.UrlEncodedBody;

import ys.k_2;

public class ChoiceModel implements ChoiceSource
{
    public final k_2 itemsLazy;
    public final int count;
    public final String label;
    public final UrlEncodedBody config;
    public final RequestListener listener;
    public final boolean enabled;

    public ChoiceModel(final UrlEncodedBody config, final CardScheme cardScheme, final RequestListener listener, final boolean enabled)
    {
        mt.k_2.h("listener", listener);

        this.config = config;
        this.listener = listener;
        this.enabled = enabled;
        this.itemsLazy = z_2.v(new lt.a_2() {
            @Override
            public final Object invoke() {
                // The callback URLs are read from AppServices inside the lambda, so the values
                // used are the ones current when it runs, not when the constructor ran.
                return o0_2.u(new items.ChoiceItem[]{new items.FirstChoiceItem((String) AppServices.getWebCallbackUrls().successUrl, listener), new items.SecondChoiceItem((String) AppServices.getWebCallbackUrls().errorUrl, listener), new items.ThirdChoiceItem((String) AppServices.getWebCallbackUrls().cancelUrl, listener)});
            }
        });
        // Count and label are copied once, so a later change to the CardScheme's fields is not
        // seen here.
        this.count = cardScheme.count;
        this.label = cardScheme.label;
    }

    @Override
    public final UrlEncodedBody getConfig()
    {
        return this.config;
    }

    @Override
    public final String getLabel()
    {
        return this.label;
    }

    @Override
    public final RequestListener getListener()
    {
        return this.listener;
    }

    @Override
    public final int getCount()
    {
        return this.count;
    }

    @Override
    public boolean isEnabled()
    {
        return this.enabled;
    }

    @Override
    public List getItems()
    {
        // This is a raw cast, so callers get the same list that resolveItems returns.
        return (List) this.resolveItems();
    }

    @Override
    public final String getKey()
    {
        return this.config.url;
    }

    public List<items.ChoiceItem> resolveItems()
    {
        return (List) this.itemsLazy.getValue();
    }
}
