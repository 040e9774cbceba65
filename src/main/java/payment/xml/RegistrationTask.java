/*
 * Starts an alias registration and returns its transaction id and token. invoke builds the body
 * with StartRegistrationBuilder from the alias request, the gateway's meta information and the
 * merchant properties. It posts that body as application/xml to the startRegistration service URL
 * and checks the reply the same way AuthorizeTask does: error fields raise BackendException, and
 * unparseable content raises PaymentException.
 */
package payment.xml;

import app.payment.RequestMapper;
import app.payment.internal.core.errors.PaymentException;
import ch.datatrans.payment.exception.BackendException;
import payment2.AliasRequest;
import response.AuthResult;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RegistrationTask extends mt.l_2 implements lt.a_2 {
    public final GatewayClient gateway;
    public final AliasRequest aliasRequest;
    public final Map<String, String> merchantProperties;

    /**
     * Merchant properties must arrive as a LinkedHashMap, so their insertion order is whatever the
     * caller put in.
     */
    public RegistrationTask(GatewayClient gatewayClient, AliasRequest aliasRequest, LinkedHashMap linkedHashMap) {
        super(0);
        this.gateway = gatewayClient;
        this.aliasRequest = aliasRequest;
        this.merchantProperties = linkedHashMap;
    }

    @Override
    public final Object invoke() {
        try {
            GatewayClient gatewayClient = this.gateway;
            URL url = gatewayClient.config.serviceUrl("startRegistration");
            String postXML = GatewayClient.postXML(gatewayClient, url, RequestMapper.build(new StartRegistrationBuilder(this.aliasRequest, gatewayClient.metaInformation, this.merchantProperties)), "application/xml");
            mt.k_2.h("xmlData", postXML);
            try {
                String findValue = CalendarState.findValue(postXML, "errorCode", true);
                String findValue2 = CalendarState.findValue(postXML, "acqErrorCode", true);
                String findValue3 = CalendarState.findValue(postXML, "errorMessage", true);
                String findValue4 = CalendarState.findValue(postXML, "errorDetail", true);
                String findValue5 = CalendarState.findValue(postXML, "uppTransactionId", true);
                // Only errorCode, errorMessage or errorDetail lead to the error branch. A missing
                // errorCode becomes -1, and a non-numeric one such as "E12" ends in the generic
                // PaymentException instead.
                if (findValue != null || findValue3 != null || findValue4 != null) {
                    int errorCode = findValue != null ? Integer.parseInt(findValue) : -1;
                    Map<String, String> details = new LinkedHashMap<>();
                    if (findValue2 != null) {
                        details.put("acqErrorCode", findValue2);
                    }
                    throw new BackendException(errorCode, findValue3, findValue4, findValue5, details);
                }
                // On success the id is read from transactionId, not from uppTransactionId as in
                // the error branch and in AuthorizeTask.
                String findValue6 = CalendarState.findValue(postXML, "transactionId", false);
                String findValue7 = CalendarState.findValue(postXML, "token", false);
                mt.k_2.e(findValue6);
                mt.k_2.e(findValue7);
                // Registration never asks for payment method categories, so the third value is
                // always null here.
                return new AuthResult(findValue6, findValue7, null);
            } catch (BackendException e) {
                throw e;
            } catch (PaymentException e2) {
                throw e2;
            } catch (Exception e3) {
                throw new PaymentException("The status response cannot be parsed.", e3);
            }
        } catch (Throwable thrown) {
            // Errors from the URL lookup or from the post itself never enter the inner handlers
            // and leave unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
