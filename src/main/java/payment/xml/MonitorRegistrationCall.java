/*
 * Checks the gateway's monitorRegistration service for the outcome of an alias registration and
 * returns an AliasRegistration. invoke builds the body with MonitorRegistrationBuilder, posts it
 * as application/xml through GatewayClient.send and reads the error tags of the reply. Only a
 * reply with no errorCode, errorMessage or errorDetail and a status of CONFIRMED yields the alias.
 */
package payment.xml;

import app.payment.RequestMapper;
import app.payment.sdk.core.errors.IncompleteRegistrationException;
import app.payment.sdk.core.errors.PaymentException;
import ch.datatrans.payment.exception.BackendException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import lt.Function0;
import mt.Intrinsics;
import mt.Lambda;
import payment2.AliasRequest;
import results.AliasRegistration;

public final class MonitorRegistrationCall extends Lambda implements Function0<Object> {
    public final AliasRequest aliasRequest;
    public final GatewayClient client;
    public final Map<String, String> merchantProperties;
    public final String transactionId;

    public MonitorRegistrationCall(GatewayClient gatewayClient, AliasRequest aliasRequest, String str, LinkedHashMap<String, String> map) {
        super(0);
        this.client = gatewayClient;
        this.aliasRequest = aliasRequest;
        this.transactionId = str;
        this.merchantProperties = map;
    }

    /**
     * Each call sends a fresh request. Exceptions from URL building or sending escape unwrapped,
     * while problems reading the reply become PaymentException unless they already are a
     * BackendException or PaymentException.
     */
    @Override // lt.Function0
    public Object invoke() {
        try {
            URL buildUrl = this.client.config.buildServiceUrl("monitorRegistration");
            LinkedHashMap<String, String> map = this.client.metaInformation;
            Intrinsics.h("metaInformation", map);
            AliasRequest aliasRequest = this.aliasRequest;
            Intrinsics.h("aliasRequest", aliasRequest);
            String str = this.transactionId;
            Intrinsics.h("transactionId", str);
            Map<String, String> map2 = this.merchantProperties;
            Intrinsics.h("merchantProperties", map2);
            String xml = GatewayClient.send(this.client, buildUrl, RequestMapper.serialize(new MonitorRegistrationBuilder(aliasRequest, str, map, map2)), "application/xml");
            Intrinsics.h("xmlData", xml);
            try {
                String errorCode = CalendarState.extractTag(xml, "errorCode", true);
                String str2 = CalendarState.extractTag(xml, "acqErrorCode", true);
                String str3 = CalendarState.extractTag(xml, "errorMessage", true);
                String str4 = CalendarState.extractTag(xml, "errorDetail", true);
                String id = CalendarState.extractTag(xml, "uppTransactionId", true);
                if (errorCode == null && str3 == null && str4 == null) {
                    String status = CalendarState.extractTag(xml, "status", false);
                    // Any status other than CONFIRMED stops here even when no error tags are
                    // present. The status is concatenated into the message, so a missing one would
                    // read "(status: null)".
                    if (!Intrinsics.areEqual("CONFIRMED", status)) {
                        throw new IncompleteRegistrationException("Registration has not been completed (status: " + status + ")");
                    }
                    // Once the status is confirmed the alias tag must be present; a missing one
                    // fails checkNotNull and, unless it is one of the two rethrown types, is
                    // reported as an unparsable reply.
                    String str5 = CalendarState.extractTag(xml, "alias", false);
                    Intrinsics.checkNotNull(str5);
                    return new AliasRegistration(str5);
                }
                // As in the alias call, a missing errorCode gives -1, a non-numeric one ends in
                // the parse PaymentException, and acqErrorCode goes only into the details map.
                int parseInt = errorCode == null ? -1 : Integer.parseInt(errorCode);
                Map<String, String> details = new LinkedHashMap<>();
                if (str2 != null) {
                    details.put("acqErrorCode", str2);
                }
                throw new BackendException(parseInt, str3, str4, id, details);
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

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
