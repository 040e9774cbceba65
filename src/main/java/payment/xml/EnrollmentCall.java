/*
 * Sends a directory request for a merchant, alias and currency to one of two gateway endpoints and
 * returns an EnrollmentResult with the transaction id and an enrolled flag. invoke() picks the
 * endpoint and builds a Directory3dBlock from the fields and the client's metaInformation. It
 * serializes that block with RequestMapper.toXml and posts it as text/xml. Reply handling mirrors
 * authorization: error fields raise a BackendException, other reading failures become a
 * PaymentException, and all throwables pass through sneakyThrow unwrapped.
 */
package payment.xml;

import app.payment.RequestMapper;
import app.payment.internal.core.errors.PaymentException;
import ch.datatrans.payment.exception.BackendException;
import java.net.URL;
import java.util.LinkedHashMap;
import results.EnrollmentResult;

public final class EnrollmentCall extends mt.l_2 implements lt.a_2 {
    public final GatewayClient client;
    public final boolean registration;
    public final String merchantId;
    public final String alias;
    public final String currencyCode;

    public EnrollmentCall(GatewayClient client, boolean registration, String merchantId, String alias, String currencyCode) {
        super(0);
        this.client = client;
        this.registration = registration;
        this.merchantId = merchantId;
        this.alias = alias;
        this.currencyCode = currencyCode;
    }

    @Override
    public final Object invoke() {
        try {
            GatewayClient gatewayClient = this.client;
            // registration true uses the XML_3DdirectoryRegistrations endpoint, false uses
            // XML_3DdirectoryAcs.jsp.
            URL url = gatewayClient.endpoints.urlFor(this.registration ? "XML_3DdirectoryRegistrations" : "XML_3DdirectoryAcs.jsp");
            LinkedHashMap metaInformation = gatewayClient.metaInformation;
            mt.k_2.h("metaInformation", metaInformation);
            String merchantId = this.merchantId;
            mt.k_2.h("merchantId", merchantId);
            String alias = this.alias;
            mt.k_2.h("alias", alias);
            String currencyCode = this.currencyCode;
            mt.k_2.h("currencyCode", currencyCode);
            // Directory3dBlock takes merchantId, currencyCode, alias in that order, which differs
            // from this constructor's order.
            String xmlData = GatewayClient.sendRequest(gatewayClient, url, RequestMapper.toXml(new Directory3dBlock(merchantId, currencyCode, alias, metaInformation)), "text/xml");
            mt.k_2.h("xmlData", xmlData);
            try {
                String errorCode = CalendarState.readValue(xmlData, "errorCode", true);
                String acqErrorCode = CalendarState.readValue(xmlData, "acqErrorCode", true);
                String errorMessage = CalendarState.readValue(xmlData, "errorMessage", true);
                String errorDetail = CalendarState.readValue(xmlData, "errorDetail", true);
                String uppTransactionId = CalendarState.readValue(xmlData, "uppTransactionId", true);
                // Any of errorCode, errorMessage or errorDetail signals failure; the code defaults
                // to -1 without errorCode, and a non-numeric errorCode ends as the parse
                // PaymentException.
                if (!(errorCode == null && errorMessage == null && errorDetail == null)) {
                    int code = errorCode != null ? Integer.parseInt(errorCode) : -1;
                    LinkedHashMap details = new LinkedHashMap();
                    if (acqErrorCode != null) {
                        details.put("acqErrorCode", acqErrorCode);
                    }
                    throw new BackendException(code, errorMessage, errorDetail, uppTransactionId, details);
                }
                boolean enrolled = mt.k_2.c("Y", CalendarState.readValue(xmlData, "enrolled", false));
                String transactionId = CalendarState.readValue(xmlData, "uppTransactionId", false);
                mt.k_2.e(transactionId);
                return new EnrollmentResult(transactionId, enrolled);
            } catch (BackendException e) {
                throw e;
            } catch (PaymentException e) {
                throw e;
            } catch (Exception e) {
                throw new PaymentException("The status response cannot be parsed.", e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from invoke() without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
