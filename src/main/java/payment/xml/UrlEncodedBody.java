/*
 * Builds a URL-encoded form body from a map whose values are lists of strings, and stores it
 * alongside the target url. Each name is repeated once per value, and all pairs are joined with
 * "&". For example, {"a":["1","2"],"b":["x y"]} gives "a=1&a=2&b=x+y".
 */
package payment.xml;

import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UrlEncodedBody {
    public final String url;
    public final byte[] encodedBody;

    /**
     * An unknown charset name makes URLEncoder throw UnsupportedEncodingException, and no object
     * is created.
     */
    public UrlEncodedBody(String url, String charset, Map parameters) throws UnsupportedEncodingException {
        Intrinsics.checkNotNullParameter(url, "url");
        StringBuilder sb = new StringBuilder();
        Iterator entries = parameters.entrySet().iterator();

        while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            String encodedName = URLEncoder.encode((String)entry.getKey(), charset);
            // Each map value must be a List of Strings, or a ClassCastException follows. The "&"
            // after each value and after each entry keeps pairs separated without a leading
            // separator.
            Iterator values = ((List)entry.getValue()).iterator();

            while(values.hasNext()) {
                String it = (String)values.next();
                String encodedValue = URLEncoder.encode(it, charset);
                sb.append(encodedName);
                sb.append("=");
                sb.append(encodedValue);
                if (values.hasNext()) {
                    sb.append("&");
                }
            }

            if (entries.hasNext()) {
                sb.append("&");
            }
        }

        String body = sb.toString();
        Intrinsics.checkNotNullExpressionValue(body, "sb.toString()");
        // URLEncoder output contains only ASCII characters, so turning it into bytes as UTF-8
        // gives the same bytes whichever charset was used for encoding.
        byte[] bytes = body.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // The url is stored as given and is not parsed or validated here.
        this.url = url;
        this.encodedBody = bytes;
    }
}
