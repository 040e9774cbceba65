/*
 * Sends an authorization request and turns the reply into an AuthResult. invoke builds the request
 * from AuthorizationServiceBlock and posts it as text/xml to the XML_authorize.jsp address taken
 * from the gateway config. It then scans the returned text: an error field raises
 * BackendException, and otherwise the transaction id and token are read. Parse failures become
 * PaymentException, and the outer catch lets checked exceptions leave a method that declares none.
 */
package payment.xml;

import app.payment.RequestMapper;
import app.payment.internal.core.errors.PaymentException;
import ch.datatrans.payment.exception.BackendException;
import payment.CardScheme;
import payment2.Payment2;
import payment2.PaymentOptions;
import response.AuthResult;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthorizeTask extends mt.l_2 implements lt.a_2 {
    public final GatewayClient gateway;
    public final Payment2 payment;
    public final CardScheme paymentMethod;
    public final PaymentOptions options;

    public AuthorizeTask(GatewayClient gatewayClient, Payment2 payment2, CardScheme cardScheme, PaymentOptions paymentOptions) {
        super(0);
        this.gateway = gatewayClient;
        this.payment = payment2;
        this.paymentMethod = cardScheme;
        this.options = paymentOptions;
    }

    @Override
    public final Object invoke() {
        // Failures while building the URL or posting happen outside the inner try, so they reach
        // the outer catch and propagate unchanged instead of being reported as parse errors.
        try {
            GatewayClient gatewayClient = this.gateway;
            URL url = gatewayClient.config.url("XML_authorize.jsp");
            String postXML = GatewayClient.postXML(gatewayClient, url, RequestMapper.build(new AuthorizationServiceBlock(this.payment, this.paymentMethod, gatewayClient.metaInformation, this.options)), "text/xml");
            mt.k_2.h("xmlData", postXML);
            try {
                String findValue = CalendarState.findValue(postXML, "errorCode", true);
                String findValue2 = CalendarState.findValue(postXML, "acqErrorCode", true);
                String findValue3 = CalendarState.findValue(postXML, "errorMessage", true);
                String findValue4 = CalendarState.findValue(postXML, "errorDetail", true);
                String findValue5 = CalendarState.findValue(postXML, "uppTransactionId", true);
                // acqErrorCode or uppTransactionId alone do not count as an error; only errorCode,
                // errorMessage or errorDetail do. A reply that has only an errorMessage gives code
                // -1.
                if (findValue != null || findValue3 != null || findValue4 != null) {
                    // A non-numeric errorCode such as "E12" makes parseInt throw
                    // NumberFormatException, which the generic handler below turns into the
                    // "cannot be parsed" PaymentException instead of a BackendException.
                    int errorCode = findValue != null ? Integer.parseInt(findValue) : -1;
                    Map<String, String> details = new LinkedHashMap<>();
                    if (findValue2 != null) {
                        details.put("acqErrorCode", findValue2);
                    }
                    throw new BackendException(errorCode, findValue3, findValue4, findValue5, details);
                }
                String findValue6 = CalendarState.findValue(postXML, "uppTransactionId", false);
                mt.k_2.e(findValue6);
                String findValue7 = CalendarState.findValue(postXML, "token", false);
                mt.k_2.e(findValue7);
                // paymentMethodCategories is looked up only for KLARNA; every other scheme gets
                // null as the third value.
                return new AuthResult(findValue6, findValue7, this.paymentMethod == CardScheme.KLARNA ? CalendarState.findValue(postXML, "paymentMethodCategories", false) : null);
            } catch (BackendException e) {
                throw e;
            } catch (PaymentException e2) {
                throw e2;
            } catch (Exception e3) {
                throw new PaymentException("The status response cannot be parsed.", e3);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
