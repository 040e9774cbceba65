/*
 * Holds payment service objects in public static fields that other code assigns, plus a JSON
 * configuration object made once at class initialization from JsonConfigInit. The three getters
 * return their field when it is set. Otherwise they pass the field's name to mt.k_2.p and end with
 * throw null, so they never return null and callers must assign the field first. The other three
 * fields have no getter and are read directly.
 */
package app.payment;

import androidx.compose.ui.platform.z_2;

import app.request.RequestFields;

import payment.xml.DatatransEndpoint;
import payment.xml.GatewayClient;
import payment.xml.WebCallbackUrls;
import payment.xml.WebRequestFactory;

import ys.k_2;

public final class AppServices {
    /**
     * Assigned when the class is initialized, by passing the JsonConfigInit function object to
     * z_2.v.
     */
    public static final k_2 lazyServices = z_2.v(JsonConfigInit.INSTANCE);
    public static GatewayClient networking;
    public static DatatransEndpoint httpClientConfig;
    public static SerializationPolicy webConfig;
    public static WebCallbackUrls webCallbackUrls;
    public static WebRequestFactory webRequestFactory;
    public static RequestFields paymentConfig;

    public static GatewayClient getNetworking() {
        GatewayClient gatewayClient = networking;
        if (gatewayClient != null) {
            return gatewayClient;
        }
        mt.k_2.p("networking");
        throw null;
    }

    public static WebCallbackUrls getWebCallbackUrls() {
        WebCallbackUrls webCallbackUrls2 = webCallbackUrls;
        if (webCallbackUrls2 != null) {
            return webCallbackUrls2;
        }
        mt.k_2.p("webCallbackUrls");
        throw null;
    }

    public static WebRequestFactory getWebRequestFactory() {
        WebRequestFactory webRequestFactory2 = webRequestFactory;
        if (webRequestFactory2 != null) {
            return webRequestFactory2;
        }
        mt.k_2.p("webRequestFactory");
        throw null;
    }
}
