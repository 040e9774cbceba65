/*
 * Posts a prepared XML authorization request through the gateway client and turns the XML reply
 * into an AuthorizationResult. invoke() sends the request and checks the reply for error fields,
 * raising a BackendException if any is set. It then reads the alias and transaction id and merges
 * the reply's response and request field groups. Other reading failures become a PaymentException,
 * and everything thrown leaves unwrapped through sneakyThrow.
 */
package payment.xml;

import app.payment.internal.core.errors.PaymentException;
import ch.datatrans.payment.exception.BackendException;
import java.net.URL;
import java.util.LinkedHashMap;
import results.AuthorizationResult;

public final class AuthorizeCall extends mt.l_2 implements lt.a_2 {
    public final GatewayClient client;
    public final URL url;
    public final String requestXml;

    public AuthorizeCall(GatewayClient client, URL url, String requestXml) {
        super(0);
        this.client = client;
        this.url = url;
        this.requestXml = requestXml;
    }

    @Override
    public final Object invoke() {
        try {
            String xmlData = GatewayClient.sendRequest(this.client, this.url, this.requestXml, "text/xml");
            mt.k_2.h("xmlData", xmlData);
            try {
                String errorCode = CalendarState.readValue(xmlData, "errorCode", true);
                String acqErrorCode = CalendarState.readValue(xmlData, "acqErrorCode", true);
                String errorMessage = CalendarState.readValue(xmlData, "errorMessage", true);
                String errorDetail = CalendarState.readValue(xmlData, "errorDetail", true);
                String uppTransactionId = CalendarState.readValue(xmlData, "uppTransactionId", true);
                // Only errorCode, errorMessage or errorDetail marks a failed reply; an
                // acqErrorCode alone does not, and is only carried in the detail map when an error
                // is raised.
                if (!(errorCode == null && errorMessage == null && errorDetail == null)) {
                    // With no errorCode the code is -1, e.g. a reply with only errorMessage gives
                    // code -1. A non-numeric errorCode throws here and ends as the parse
                    // PaymentException below.
                    int code = errorCode != null ? Integer.parseInt(errorCode) : -1;
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    if (acqErrorCode != null) {
                        linkedHashMap.put("acqErrorCode", acqErrorCode);
                    }
                    throw new BackendException(code, errorMessage, errorDetail, uppTransactionId, linkedHashMap);
                }
                String responseCode = CalendarState.readValue(xmlData, "responseCode", false);
                mt.k_2.e(responseCode);
                // The parsed value is not kept, but a responseCode that is not an integer still
                // aborts with the parse PaymentException.
                Integer.parseInt(responseCode);
                String aliasCC = CalendarState.readValue(xmlData, "aliasCC", true);
                CalendarState.readValue(xmlData, "maskedCC", true);
                String transactionId = CalendarState.readValue(xmlData, "uppTransactionId", true);
                at.b_2 requestFields = CalendarState.readFields("request", xmlData);
                LinkedHashMap fields = zs.g0_2.a0(CalendarState.readFields("response", xmlData));
                // Request fields are added last, so on a key found in both groups the request
                // value replaces the response value.
                fields.putAll(requestFields);
                return new AuthorizationResult(aliasCC, transactionId, fields);
            } catch (BackendException e) {
                throw e;
            } catch (PaymentException e) {
                throw e;
            } catch (Exception e) {
                throw new PaymentException("The authorization response cannot be parsed.", e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from invoke() without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
